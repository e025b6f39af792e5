/*
 * Appointment row model filled by Gson. Gson matches field names to JSON keys, so the snake_case
 * private fields follow the server's key names. Renaming one of them leaves it null without any
 * error. ITEM and SECTION give the two values meant for type, and the other public int fields and
 * groupName sit beside the server data.
 */
package com.fentano.fcdoctor.entity;

import java.util.List;

public class AppointmentEntity {
    /**
     * These are public and also have getters and setters. Gson reads them from JSON too when
     * matching keys exist, since it maps every non-static, non-transient field.
     */
    public String groupName;
    public int sectionPosition;
    public int listPosition;
    public int isgroupend;
    public int type;
    /**
     * Static, so Gson neither reads nor writes them.
     */
    public static final int ITEM = 0;
    public static final int SECTION=1;

    /**
     * Every server value, including counts, scores and dates, is kept as a String. Callers parse
     * numbers themselves and get null when the key was absent.
     */
    private String appointmentid;
    private String doctorid;
    private String book_date;
    private String patientid;
    private String patient_attrstr;
    private String patient_dmurl;
    private String patient_name;
    private String adhd_trend;
    private String diseaseid;
    private String last_visit_day;
    private String patienttagstr;
    private String medicine_monthcnt;
    private String last_adhd_score;
    private String remarkstr;
    /**
     * Gson builds this list from a JSON array. It stays null, not empty, when the key is missing.
     */
    private List<Kv> cells;

    /**
     * Plain accessors with no checks. getCells returns the stored list itself, not a copy.
     */
    public String getAdhd_trend() {
        return adhd_trend;
    }

    public String getAppointmentid() {
        return appointmentid;
    }

    public String getBook_date() {
        return book_date;
    }

    public List<Kv> getCells() {
        return cells;
    }

    public String getDiseaseid() {
        return diseaseid;
    }

    public String getDoctorid() {
        return doctorid;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getIsgroupend() {
        return isgroupend;
    }

    public String getLast_adhd_score() {
        return last_adhd_score;
    }

    public String getLast_visit_day() {
        return last_visit_day;
    }

    public int getListPosition() {
        return listPosition;
    }

    public String getMedicine_monthcnt() {
        return medicine_monthcnt;
    }

    public String getPatient_attrstr() {
        return patient_attrstr;
    }

    public String getPatient_dmurl() {
        return patient_dmurl;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public String getPatientid() {
        return patientid;
    }

    public String getPatienttagstr() {
        return patienttagstr;
    }

    public String getRemarkstr() {
        return remarkstr;
    }

    public int getSectionPosition() {
        return sectionPosition;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters store the argument as given, including null.
     */
    public void setAdhd_trend(String adhd_trend) {
        this.adhd_trend = adhd_trend;
    }

    public void setAppointmentid(String appointmentid) {
        this.appointmentid = appointmentid;
    }

    public void setBook_date(String book_date) {
        this.book_date = book_date;
    }

    public void setCells(List<Kv> cells) {
        this.cells = cells;
    }

    public void setDiseaseid(String diseaseid) {
        this.diseaseid = diseaseid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIsgroupend(int isgroupend) {
        this.isgroupend = isgroupend;
    }

    public void setLast_adhd_score(String last_adhd_score) {
        this.last_adhd_score = last_adhd_score;
    }

    public void setLast_visit_day(String last_visit_day) {
        this.last_visit_day = last_visit_day;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public void setMedicine_monthcnt(String medicine_monthcnt) {
        this.medicine_monthcnt = medicine_monthcnt;
    }

    public void setPatient_attrstr(String patient_attrstr) {
        this.patient_attrstr = patient_attrstr;
    }

    public void setPatient_dmurl(String patient_dmurl) {
        this.patient_dmurl = patient_dmurl;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public void setPatientid(String patientid) {
        this.patientid = patientid;
    }

    public void setPatienttagstr(String patienttagstr) {
        this.patienttagstr = patienttagstr;
    }

    public void setRemarkstr(String remarkstr) {
        this.remarkstr = remarkstr;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public void setType(int type) {
        this.type = type;
    }
}
