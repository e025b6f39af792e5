/*
 * Carries a revenue detail record parsed from JSON by Gson. No renaming annotations are used, so
 * each field name must match its JSON key. All values, counts included, stay strings, and the
 * attached patients arrive as a list of AttPatientEntity.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

import java.util.List;

public class RevenueDetailEntity {
	private String totalrevenue;
	private String rule;
	private String header;
	private String fee;
	private String reportpatientcnt;
	private String attpatientcnt;
	private List<AttPatientEntity> attpatients;
	/**
	 * Reuses the caller's Gson and creates a new one only when gson is null. Gson returns null for
	 * a null or empty jsonStr and throws JsonSyntaxException on malformed input.
	 */
	public static RevenueDetailEntity jsontobeanone(String jsonStr,Gson gson){
		if(gson == null){
			gson = new Gson();
		}
		return gson.fromJson(jsonStr, RevenueDetailEntity.class);
	}
	public String getAttpatientcnt() {
		return attpatientcnt;
	}
	public List<AttPatientEntity> getAttpatients() {
		return attpatients;
	}
	public String getFee() {
		return fee;
	}
	public String getHeader() {
		return header;
	}
	public String getReportpatientcnt() {
		return reportpatientcnt;
	}
	public String getRule() {
		return rule;
	}
	public String getTotalrevenue() {
		return totalrevenue;
	}
	public void setAttpatientcnt(String attpatientcnt) {
		this.attpatientcnt = attpatientcnt;
	}
	public void setAttpatients(List<AttPatientEntity> attpatients) {
		this.attpatients = attpatients;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public void setHeader(String header) {
		this.header = header;
	}
	public void setReportpatientcnt(String reportpatientcnt) {
		this.reportpatientcnt = reportpatientcnt;
	}
	public void setRule(String rule) {
		this.rule = rule;
	}
	public void setTotalrevenue(String totalrevenue) {
		this.totalrevenue = totalrevenue;
	}
}
