/*
 * Reply with the same shape as AppointmentListEntity, but each date group holds
 * CacheAppointmentEntity rows, and urls has accessors. Neither the reply nor the date group is
 * Serializable, so Java serialization can only store the individual CacheAppointmentEntity
 * objects.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

import java.util.List;

public class CacheAppointmentListEntity {
    private String status;
    private String errcode;
    private String errmsg;
    private List<CacheDataAppointmentEntity> date_appointments;
    private List<String> urls;

    /**
     * Parses the whole reply with the given Gson, or a new one when it is null. Null or empty
     * input gives null.
     */
    public static CacheAppointmentListEntity jsontobeanone(String json, Gson gson){



        if(gson==null)
            gson= new Gson();

        return gson.fromJson(json,CacheAppointmentListEntity.class);

    }

    public List<CacheDataAppointmentEntity> getDate_appointments() {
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

    /**
     * Null, not an empty list, when the reply has no urls key.
     */
    public List<String> getUrls() {
        return urls;
    }

    public void setDate_appointments(List<CacheDataAppointmentEntity> date_appointments) {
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

    /**
     * One element of date_appointments: a date string and its list of appointments.
     */
    public static class CacheDataAppointmentEntity {
        private String date;
        private List<CacheAppointmentEntity> appointments;

        public List<CacheAppointmentEntity> getAppointments() {
            return appointments;
        }

        public String getDate() {
            return date;
        }

        public void setAppointments(List<CacheAppointmentEntity> appointments) {
            this.appointments = appointments;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
