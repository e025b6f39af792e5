package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * Same envelope as AppointmentListEntity, but the rows carry cached detail and urls is exposed.
 */
public class CacheAppointmentListEntity {
    private String status;
    private String errcode;
    private String errmsg;
    private List<CacheAppointmentListEntity$CacheDataAppointmentEntity> date_appointments;
    private List<String> urls;

    /**
     * A null gson gets a fresh instance. Malformed JSON makes fromJson throw.
     */
    public static CacheAppointmentListEntity jsontobeanone(String json, Gson gson){



        if(gson==null)
            gson= new Gson();

        return gson.fromJson(json,CacheAppointmentListEntity.class);

    }

    public List<CacheAppointmentListEntity$CacheDataAppointmentEntity> getDate_appointments() {
        return date_appointments;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setDate_appointments(List<CacheAppointmentListEntity$CacheDataAppointmentEntity> date_appointments) {
        this.date_appointments = date_appointments;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
