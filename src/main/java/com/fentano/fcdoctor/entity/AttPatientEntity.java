/*
 * Patient record with wxname, status, atttime and patientname as strings. jsontobean parses a JSON
 * array of these records and jsontobeanone parses a single object.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AttPatientEntity {

    private String wxname;
    private String status;
    private String atttime;
    private String patientname;
    /**
     * The same type nested as a list. Gson fills it only when the object has an attPatientEntities
     * key.
     */
    private List<AttPatientEntity> attPatientEntities;

    public static List<AttPatientEntity> jsontobean(String json, Gson gson){



        if(gson==null)
            gson= new Gson();

        // The anonymous TypeToken subclass keeps List<AttPatientEntity> at runtime, which a class
        // literal cannot express because of erasure. Without it, Gson would build generic maps
        // instead of entities.
        return gson.fromJson(json,new TypeToken<List<AttPatientEntity>>(){}.getType());

    }

    public static AttPatientEntity jsontobeanone(String json, Gson gson){



        if(gson==null)
            gson= new Gson();

        return gson.fromJson(json,AttPatientEntity.class);

    }

    public List<AttPatientEntity> getAttPatientEntities() {
        return attPatientEntities;
    }

    public String getAtttime() {
        return atttime;
    }

    public String getPatientname() {
        return patientname;
    }

    public String getStatus() {
        return status;
    }

    public String getWxname() {
        return wxname;
    }

    public void setAttPatientEntities(List<AttPatientEntity> attPatientEntities) {
        this.attPatientEntities = attPatientEntities;
    }

    public void setAtttime(String atttime) {
        this.atttime = atttime;
    }

    public void setPatientname(String patientname) {
        this.patientname = patientname;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWxname(String wxname) {
        this.wxname = wxname;
    }
}
