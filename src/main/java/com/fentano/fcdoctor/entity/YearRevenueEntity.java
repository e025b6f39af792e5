/*
 * Holds one year's revenue total with its per-month MonthRevenueEntity items. It offers two Gson
 * parsers: jsontobean for a JSON array of years via YearRevenueEntityListType, and jsontobeanone
 * for a single object.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

import java.util.List;

public class YearRevenueEntity {
	
	private String year;
	private String revenue;
	private List<MonthRevenueEntity> monthitems;
	public static List<YearRevenueEntity> jsontobean(String jsonStr,Gson gson){
		if(gson == null){
			gson = new Gson();
		}
		return gson.fromJson(jsonStr, new YearRevenueEntityListType().getType());
	}
	/**
	 * Use only for a single JSON object; an array here makes Gson throw, as does an object passed
	 * to jsontobean.
	 */
	public static YearRevenueEntity jsontobeanone(String jsonStr,Gson gson){
		if(gson == null){
			gson = new Gson();
		}
		return gson.fromJson(jsonStr, YearRevenueEntity.class);
	}
	public List<MonthRevenueEntity> getMonthitems() {
		return monthitems;
	}
	public String getRevenue() {
		return revenue;
	}
	public String getYear() {
		return year;
	}
	public void setMonthitems(List<MonthRevenueEntity> monthitems) {
		this.monthitems = monthitems;
	}
	public void setRevenue(String revenue) {
		this.revenue = revenue;
	}
	public void setYear(String year) {
		this.year = year;
	}
}
