/*
 * Gson type token that keeps the List<YearRevenueEntity> element type for
 * YearRevenueEntity.jsontobean.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class YearRevenueEntityListType extends TypeToken<List<YearRevenueEntity>> {
}
