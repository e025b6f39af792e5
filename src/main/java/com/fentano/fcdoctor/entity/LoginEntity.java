/*
 * jsontobeanone turns the login reply JSON into this object, and mydoctor holds the nested doctor
 * record.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

/**
 * Doctor info and login reply. status, errcode and errmsg arrive as strings.
 */
public class LoginEntity {
    private String status;
    private String errcode;
    private String errmsg;
    private MydoctorEntity mydoctor;

    /**
     * Uses a new Gson when none is passed. Null or empty input returns null and malformed JSON
     * throws JsonSyntaxException, so check the result before reading status.
     */
    public static LoginEntity jsontobeanone(String json, Gson gson){



        if(gson==null)
            gson= new Gson();

        return gson.fromJson(json,LoginEntity.class);

    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public MydoctorEntity getMydoctor() {
        return mydoctor;
    }

    public String getStatus() {
        return status;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setMydoctor(MydoctorEntity mydoctor) {
        this.mydoctor = mydoctor;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
