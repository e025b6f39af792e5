package com.fentano.fcdoctor.entity;

import java.util.List;

/**
 * One date group. date and appointments come from the JSON keys of the same names.
 */
public class AppointmentListEntity$AppointmentsEntity {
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
