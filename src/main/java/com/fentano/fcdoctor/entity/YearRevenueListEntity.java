/*
 * Wraps a yearly revenue response: errcode, errmsg and status strings plus yearitems, the list of
 * YearRevenueEntity years. jsontobeanone reads the whole object in one call, so yearitems arrives
 * already filled.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

import java.util.List;

public class YearRevenueListEntity {
	
	private String errcode;
	private String errmsg;
	private String status;
	/**
	 * Null when the JSON lacks the yearitems key, so check before iterating.
	 */
	private List<YearRevenueEntity> yearitems;
	public static YearRevenueListEntity jsontobeanone(String jsonStr,Gson gson){
		if(gson == null){
			gson = new Gson();
		}
		return gson.fromJson(jsonStr, YearRevenueListEntity.class);
	}
	public String getErrcode() {
		return errcode;
	}
	public String getErrmsg() {
		return errmsg;
	}
	public String getStatus() {
		return status;
	}
	public List<YearRevenueEntity> getYearitems() {
		return yearitems;
	}
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setYearitems(List<YearRevenueEntity> yearitems) {
		this.yearitems = yearitems;
	}
}
