/*
 * Appointment list reply. status, errcode and errmsg are strings, and date_appointments is a list
 * of date groups, each holding that date's AppointmentEntity rows.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

import java.util.List;

public class AppointmentListEntity {
    private String status;
    private String errcode;
    private String errmsg;
    private List<AppointmentsEntity> date_appointments;
    private List<String> urls;

    /**
     * Uses the caller's Gson, or a new one when it is null. Gson returns null for a null or empty
     * string and throws JsonSyntaxException for malformed JSON, so callers must check the result.
     */
    public static AppointmentListEntity jsontobeanone(String json, Gson gson){



        if(gson==null)
            gson= new Gson();

        return gson.fromJson(json,AppointmentListEntity.class);

    }

    public List<AppointmentsEntity> getDate_appointments() {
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

    public void setDate_appointments(List<AppointmentsEntity> date_appointments) {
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

    /**
     * One date group. Gson fills date and appointments from the matching keys of each array
     * element.
     */
    public static class AppointmentsEntity {
        private String date;
        private List<AppointmentEntity> appointments;

        public List<AppointmentEntity> getAppointments() {
            return appointments;
        }

        public String getDate() {
            return date;
        }

        public void setAppointments(List<AppointmentEntity> appointments) {
            this.appointments = appointments;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
