/*
 * Holds one message record for a patient, parsed by Gson from a JSON array through jsontobean and
 * WXopmsgsEntityListType. All fields are strings, and status carries one of the three codes listed
 * in its comment, which the MESSAGE_ constants give as strings.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

import java.util.List;

public class WXopmsgsEntity {
	private String patientid;// 患者id
	private String content;
	private String isnew;
	/**
	 * Renaming this field would stop Gson from filling it, since the JSON key must equal the field
	 * name.
	 */
	private String createime;
	private String status;// 0- 发送成功，1- 发送失败，2- 发送中
	private String objtype;
	private String auditorid;
	private String doctorid;
	/**
	 * Compare status with these using equals rather than ==, since status is a separately parsed
	 * String.
	 */
	public static final String MESSAGE_SENDSUCCESS = "0";
	public static final String MESSAGE_SENDFAIL = "1";
	public static final String MESSAGE_SENDING = "2";
	
	/**
	 * Returns a List of entities for a JSON array, or null for a null or empty jsonStr; a null
	 * gson is replaced by a new instance.
	 */
	public static List<WXopmsgsEntity> jsontobean(String jsonStr, Gson gson) {
		if (gson == null)
			gson = new Gson();
		return gson.fromJson(jsonStr,
				new WXopmsgsEntityListType().getType());
	}

	public String getPatientid() {
		return patientid;
	}

	public String getContent() {
		return content;
	}

	public String getIsnew() {
		return isnew;
	}

	public String getCreateime() {
		return createime;
	}

	public String getStatus() {
		return status;
	}

	public String getObjtype() {
		return objtype;
	}

	public String getAuditorid() {
		return auditorid;
	}

	public String getDoctorid() {
		return doctorid;
	}

	public void setPatientid(String patientid) {
		this.patientid = patientid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}

	public void setCreateime(String createime) {
		this.createime = createime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setObjtype(String objtype) {
		this.objtype = objtype;
	}

	public void setAuditorid(String auditorid) {
		this.auditorid = auditorid;
	}

	public void setDoctorid(String doctorid) {
		this.doctorid = doctorid;
	}
}
