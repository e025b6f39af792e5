/*
 * Gson type token that keeps the List<WXopmsgsEntity> element type for WXopmsgsEntity.jsontobean.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class WXopmsgsEntityListType extends TypeToken<List<WXopmsgsEntity>> {
}
