package com.fentano.fcdoctor.entity;

import java.util.List;

/**
 * Date group of cached rows, keyed by the JSON names date and appointments.
 */
public class CacheAppointmentListEntity$CacheDataAppointmentEntity {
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
