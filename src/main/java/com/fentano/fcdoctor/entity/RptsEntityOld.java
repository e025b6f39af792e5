/*
 * Holds one report in the older flat shape, parsed by Gson. Unlike RptsEntity, each value series
 * here is a single list of strings (y1, y2) rather than a list of series. The class is plain data
 * with no drawing logic, and StatisticsEntity.Statistics collects these in its rpts list.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

import java.util.List;

public class RptsEntityOld {

	private String title;
	private String totalcnt;
	private String type;
	private List<String> x;
	private List<String> name;
	private List<String> name1;
	private List<String> y1;
	private List<String> y2;
	private List<List<String>> patientids;
	
	/**
	 * Uses the given Gson, or a new one when gson is null. JSON keys must equal the field names:
	 * unknown keys are ignored and missing ones leave fields null.
	 */
	public static RptsEntityOld jsontobeanone(String jsonStr,Gson gson){
		if(gson == null){
			gson = new Gson();
		}
		return gson.fromJson(jsonStr, RptsEntityOld.class);
	}
	public String getTitle() {
		return title;
	}
	public String getTotalcnt() {
		return totalcnt;
	}
	public String getType() {
		return type;
	}
	public List<String> getX() {
		return x;
	}
	public List<String> getName() {
		return name;
	}
	public List<String> getY1() {
		return y1;
	}
	public List<String> getY2() {
		return y2;
	}
	public List<List<String>> getPatientids() {
		return patientids;
	}
	public List<String> getName1() {
		return name1;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTotalcnt(String totalcnt) {
		this.totalcnt = totalcnt;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setX(List<String> x) {
		this.x = x;
	}
	public void setName(List<String> name) {
		this.name = name;
	}
	public void setY1(List<String> y1) {
		this.y1 = y1;
	}
	public void setY2(List<String> y2) {
		this.y2 = y2;
	}
	public void setPatientids(List<List<String>> patientids) {
		this.patientids = patientids;
	}
	public void setName1(List<String> name1) {
		this.name1 = name1;
	}

}
