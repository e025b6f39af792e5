/*
 * Gson type token that keeps the List<TagGroupEntity> element type for TagGroupEntity.jsonToList.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class TagGroupEntityListType extends TypeToken<List<TagGroupEntity>> {
}
