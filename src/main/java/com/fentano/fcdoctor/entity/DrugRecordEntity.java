package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One drug record row: what was done (typestr), when, which drug, the dose and a remark.
 */
public class DrugRecordEntity implements Serializable {
    private String typestr;
    private String date;
    private String name;
    private String value;
    private String remark;

    /**
     * Parses a JSON array of records. A null gson is replaced by a default one.
     */
    public static List<DrugRecordEntity> jsontobean(String jsonStr, Gson gson) {
        if (gson == null)
            gson = new Gson();
        return gson.fromJson(jsonStr,
                new DrugRecordEntityListType().getType());
    }

    public String getTypestr() {
        return typestr;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }
}
