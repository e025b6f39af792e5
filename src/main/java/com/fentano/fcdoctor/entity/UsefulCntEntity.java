/*
 * Plain Gson-filled record used as an element of StatisticsEntity.Statistics.usefulcnt. Every
 * value, counts and patientids included, stays a string exactly as the JSON gives it.
 */
package com.fentano.fcdoctor.entity;

public class UsefulCntEntity {

	private String patientids;
	private String cnt;
	private String totalcnt;
	private String title;
	/**
	 * Keeps the underscore because Gson matches the JSON key by field name.
	 */
	private String last_pipe;
	public String getPatientids() {
		return patientids;
	}
	public String getCnt() {
		return cnt;
	}
	public String getTotalcnt() {
		return totalcnt;
	}
	public String getTitle() {
		return title;
	}
	public String getLast_pipe() {
		return last_pipe;
	}
	public void setPatientids(String patientids) {
		this.patientids = patientids;
	}
	public void setCnt(String cnt) {
		this.cnt = cnt;
	}
	public void setTotalcnt(String totalcnt) {
		this.totalcnt = totalcnt;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setLast_pipe(String last_pipe) {
		this.last_pipe = last_pipe;
	}
}
