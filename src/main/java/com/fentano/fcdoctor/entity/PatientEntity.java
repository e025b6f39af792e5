/*
 * Holds one patient record as strings, plus a tag list and a list of Kv cells. jsontobeanone
 * parses one JSON object and jsontobean parses a JSON array. Both catch JsonSyntaxException, print
 * it and return null, so callers must check for null. The class is Serializable, and the Kv
 * objects in cells are Serializable too.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 患者
 */
public class PatientEntity implements Serializable {
    private String sexstr;
    private String createday;
    /**
     * Filled from a JSON array of strings; for example, ["tag"] gives a one-element list.
     */
    private List<String> tagstrs;
    private String name;
    private String updatetime;
    private String attrstr;
    private String py;
    private String doctorid;
    private String diseaseid;
    private String birthday;
    private String dmurl;
    private String agestr;
    private String patientid;
    private String new_msg_cnt;
    private String last_wxopmsg_content;
    private String last_visit_day;
    private String last_medicine_str;
    private String medicine_monthcnt;
    private String last_answersheet_day_str;
    private String last_adhd_score;
    private String last_pipe;
    /**
     * Each element of "cells" becomes a Kv. An empty array gives an empty list, and a missing key
     * leaves the field null.
     */
    private List<Kv> cells;
    private String patienttagstr;
    private String adhd_trend;
    private String baodaoday;

    /**
     * Returns the pinyin field, which Gson fills only from a key named "pinyin". The separate py
     * field takes the key "py", and nothing keeps the two in step.
     */
    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Declared after methods; where a field sits in the class does not affect Gson binding.
     */
    private String pinyin;

    /**
     * Returns null for null or empty json and when parsing fails. For example, passing an array
     * "[{...}]" makes Gson expect an object and throw JsonSyntaxException, so this method returns
     * null.
     */
    public static PatientEntity jsontobeanone(String json, Gson gson) {
        // Starts as null so that the catch path returns null.
        PatientEntity patient = null;
        if (gson == null)
            gson = new Gson();
        try {
            patient = gson.fromJson(json, PatientEntity.class);
        } catch (JsonSyntaxException e) {
            // The error is only printed; the caller gets no exception, just null.
            e.printStackTrace();
        }
        return patient;
    }

    /**
     * The TypeToken keeps the element type, so each entry is a PatientEntity and not a map.
     * Passing a single object "{...}" where an array is expected throws JsonSyntaxException
     * inside, and the method returns null.
     */
    public static List<PatientEntity> jsontobean(String json, Gson gson) {
        List<PatientEntity> patientEntityList = null;
        if (gson == null)
            gson = new Gson();
        try {
            patientEntityList = gson.fromJson(json, new TypeToken<List<PatientEntity>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return patientEntityList;
    }

    public String getAdhd_trend() {
        return adhd_trend;
    }

    public String getAgestr() {
        return agestr;
    }

    public String getAttrstr() {
        return attrstr;
    }

    public String getBaodaoday() {
        return baodaoday;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Returns the list Gson built, not a copy, so changes made through it alter this entity.
     */
    public List<Kv> getCells() {
        return cells;
    }

    public String getCreateday() {
        return createday;
    }

    public String getDiseaseid() {
        return diseaseid;
    }

    public String getDmurl() {
        return dmurl;
    }

    public String getDoctorid() {
        return doctorid;
    }

    public String getLast_adhd_score() {
        return last_adhd_score;
    }

    public String getLast_answersheet_day_str() {
        return last_answersheet_day_str;
    }

    public String getLast_medicine_str() {
        return last_medicine_str;
    }

    public String getLast_pipe() {
        return last_pipe;
    }

    public String getLast_visit_day() {
        return last_visit_day;
    }

    public String getLast_wxopmsg_content() {
        return last_wxopmsg_content;
    }

    public String getMedicine_monthcnt() {
        return medicine_monthcnt;
    }

    public String getName() {
        return name;
    }

    public String getNew_msg_cnt() {
        return new_msg_cnt;
    }

    public String getPatientid() {
        return patientid;
    }

    public String getPatienttagstr() {
        return patienttagstr;
    }

    public String getPy() {
        return py;
    }

    public String getSexstr() {
        return sexstr;
    }

    public List<String> getTagstrs() {
        return tagstrs;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setAdhd_trend(String adhd_trend) {
        this.adhd_trend = adhd_trend;
    }

    public void setAgestr(String agestr) {
        this.agestr = agestr;
    }

    public void setAttrstr(String attrstr) {
        this.attrstr = attrstr;
    }

    public void setBaodaoday(String baodaoday) {
        this.baodaoday = baodaoday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCells(List<Kv> cells) {
        this.cells = cells;
    }

    public void setCreateday(String createday) {
        this.createday = createday;
    }

    public void setDiseaseid(String diseaseid) {
        this.diseaseid = diseaseid;
    }

    public void setDmurl(String dmurl) {
        this.dmurl = dmurl;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }

    public void setLast_adhd_score(String last_adhd_score) {
        this.last_adhd_score = last_adhd_score;
    }

    public void setLast_answersheet_day_str(String last_answersheet_day_str) {
        this.last_answersheet_day_str = last_answersheet_day_str;
    }

    public void setLast_medicine_str(String last_medicine_str) {
        this.last_medicine_str = last_medicine_str;
    }

    public void setLast_pipe(String last_pipe) {
        this.last_pipe = last_pipe;
    }

    public void setLast_visit_day(String last_visit_day) {
        this.last_visit_day = last_visit_day;
    }

    public void setLast_wxopmsg_content(String last_wxopmsg_content) {
        this.last_wxopmsg_content = last_wxopmsg_content;
    }

    public void setMedicine_monthcnt(String medicine_monthcnt) {
        this.medicine_monthcnt = medicine_monthcnt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_msg_cnt(String new_msg_cnt) {
        this.new_msg_cnt = new_msg_cnt;
    }

    public void setPatientid(String patientid) {
        this.patientid = patientid;
    }

    public void setPatienttagstr(String patienttagstr) {
        this.patienttagstr = patienttagstr;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public void setSexstr(String sexstr) {
        this.sexstr = sexstr;
    }

    public void setTagstrs(List<String> tagstrs) {
        this.tagstrs = tagstrs;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
