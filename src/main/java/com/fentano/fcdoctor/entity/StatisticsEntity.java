/*
 * Wraps a statistics response: errcode, errmsg and status strings beside a nested Statistics
 * object. Gson fills that object from the statistics key with RptsEntityOld reports and
 * UsefulCntEntity counts in the same parse.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

import java.util.List;

public class StatisticsEntity {

	private String errcode;
	private String errmsg;
	private String status;
	private Statistics statistics;
	/**
	 * Returns null for a null or empty jsonStr, so check before calling getStatistics on the
	 * result.
	 */
	public static StatisticsEntity json2beanOne(String jsonStr,Gson gson){
		if(gson == null){
			gson = new Gson();
		}
		return gson.fromJson(jsonStr, StatisticsEntity.class);
	}
	public String getErrcode() {
		return errcode;
	}
	public String getErrmsg() {
		return errmsg;
	}
	public Statistics getStatistics() {
		return statistics;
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
	public void setStatistics(Statistics statistics) {
		this.statistics = statistics;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * Must stay static so Gson can create it without an enclosing StatisticsEntity; Gson fills its
	 * package-private fields by reflection.
	 */
	public static class Statistics {
		
		List<RptsEntityOld> rpts;
		List<UsefulCntEntity> usefulcnt;
		public List<RptsEntityOld> getRpts() {
			return rpts;
		}
		public List<UsefulCntEntity> getUsefulcnt() {
			return usefulcnt;
		}
		public void setRpts(List<RptsEntityOld> rpts) {
			this.rpts = rpts;
		}
		public void setUsefulcnt(List<UsefulCntEntity> usefulcnt) {
			this.usefulcnt = usefulcnt;
		}
	}
}
