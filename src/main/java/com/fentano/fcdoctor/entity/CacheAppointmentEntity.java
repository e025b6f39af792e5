/*
 * Serializable appointment record. It has the same layout fields as AppointmentEntity and also
 * nests the patient, a medicine report, answer sheets and the ADHD and Conners charts.
 * jsontobeanone parses one record from JSON.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class CacheAppointmentEntity implements Serializable {

    public String groupName;
    public int sectionPosition;
    public int listPosition;
    public int isgroupend;
    public int type;
    public static final int ITEM = 0;
    public static final int SECTION=1;
    /**
     * Fixed so that objects written with Java serialization still read back after compatible class
     * changes. Changing it makes earlier stored data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7060210544600464481L;
    /**
     * For writeObject to succeed, every object reachable from these fields must also be
     * Serializable. ADHDChartEntity and ConnersChartEntity are.
     */
    List<AnswerSheetEntity.ListEntity> answersheetlist;
    MedicinerptEntity medicinerpt;
    PatientEntity patientone;  //小孩信息


    ADHDChartEntity adhdchart;   //阶段性ADHD量表
    ConnersChartEntity connerschart;  //阶段性康纳斯量表




    public ADHDChartEntity getAdhdchart() {
        return adhdchart;
    }

    public List<AnswerSheetEntity.ListEntity> getAnswersheetlist() {
        return answersheetlist;
    }

    public ConnersChartEntity getConnerschart() {
        return connerschart;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getIsgroupend() {
        return isgroupend;
    }

    public int getListPosition() {
        return listPosition;
    }

    public MedicinerptEntity getMedicinerpt() {
        return medicinerpt;
    }

    public PatientEntity getPatientone() {
        return patientone;
    }

    public int getSectionPosition() {
        return sectionPosition;
    }

    public int getType() {
        return type;
    }

    public void setAdhdchart(ADHDChartEntity adhdchart) {
        this.adhdchart = adhdchart;
    }

    public void setAnswersheetlist(List<AnswerSheetEntity.ListEntity> answersheetlist) {
        this.answersheetlist = answersheetlist;
    }

    public void setConnerschart(ConnersChartEntity connerschart) {
        this.connerschart = connerschart;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIsgroupend(int isgroupend) {
        this.isgroupend = isgroupend;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public void setMedicinerpt(MedicinerptEntity medicinerpt) {
        this.medicinerpt = medicinerpt;
    }

    public void setPatientone(PatientEntity patientone) {
        this.patientone = patientone;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Explicit no-argument constructor, which Gson uses to create instances before filling the
     * fields.
     */
    public CacheAppointmentEntity()
    {

    }

    /**
     * Falls back to a new Gson when none is given. Null or empty input returns null, and malformed
     * JSON throws JsonSyntaxException.
     */
    public static CacheAppointmentEntity jsontobeanone(String json, Gson gson){



        if(gson==null)
            gson= new Gson();

        return gson.fromJson(json,CacheAppointmentEntity.class);

    }



}
