/*
 * Wraps a patient-list response: errcode, errmsg, status, totalmsgcnt and a patients array. Gson
 * turns that array into PatientEntity objects in the same parse. jsontobeanone returns null on
 * malformed JSON instead of throwing.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class PatientListEntity {

    /**
     * errcode : OK
     * errmsg : OK
     * totalmsgcnt : 26
     * patients : [{"sexstr":"男","createday":"2017-07-12","tagstrs":["标签"],"name":"张三","updatetime":"2017-07-12 16:41:44","attrstr":"测试患者","py":"West","diseaseid":"test","birthday":"2017-07-12","dmurl":"","agestr":"36岁","patientid":"730123","new_msg_cnt":"0","last_wxopmsg_content":"你好","last_visit_day":"","last_medicine_str":"","medicine_monthcnt":"0","last_answersheet_day_str":"","last_adhd_score":"","last_pipe":"338762","cells":[]}]
     * status : OK
     */

    private String errcode;
    private String errmsg;
    private String totalmsgcnt;
    private String status;
    /**
     * A syntax error inside any one patient fails the whole parse. jsontobeanone then returns null
     * and keeps no partial list.
     */
    private List<PatientEntity> patients;

    public static PatientListEntity jsontobeanone(String json, Gson gson) {
        // Stays null when fromJson throws, and that null is what the method returns.
        PatientListEntity patientList = null;
        if (gson == null)
            gson = new Gson();
        try {
            patientList = gson.fromJson(json, PatientListEntity.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return patientList;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<PatientEntity> getPatients() {
        return patients;
    }

    public String getStatus() {
        return status;
    }

    /**
     * totalmsgcnt is a string such as "26"; callers must parse it.
     */
    public String getTotalmsgcnt() {
        return totalmsgcnt;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setPatients(List<PatientEntity> patients) {
        this.patients = patients;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalmsgcnt(String totalmsgcnt) {
        this.totalmsgcnt = totalmsgcnt;
    }
}
