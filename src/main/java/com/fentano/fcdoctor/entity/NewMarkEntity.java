/*
 * Holds a small response with status, newcommentcnt and error fields; jsontobeanone parses one
 * JSON object into it. All four values stay strings and are null when their key is missing.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

public class NewMarkEntity {
    /**
     * status : OK
     * newcommentcnt : 0
     */

    private String status;
    private String newcommentcnt;
    private String errcode;
    private String errmsg;

    /**
     * Unlike PatientEntity's parsers, this one does not catch JsonSyntaxException, so malformed
     * JSON reaches the caller as an exception.
     */
    public static NewMarkEntity jsontobeanone(String json, Gson gson) {
        if (gson ==null )
            gson = new Gson();
        return gson.fromJson(json, NewMarkEntity.class);
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getNewcommentcnt() {
        return newcommentcnt;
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

    public void setNewcommentcnt(String newcommentcnt) {
        this.newcommentcnt = newcommentcnt;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
