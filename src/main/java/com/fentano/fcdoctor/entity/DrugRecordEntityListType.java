package com.fentano.fcdoctor.entity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing keeps List<DrugRecordEntity> available to Gson at runtime.
 */
final class DrugRecordEntityListType extends TypeToken<List<DrugRecordEntity>> {
}
