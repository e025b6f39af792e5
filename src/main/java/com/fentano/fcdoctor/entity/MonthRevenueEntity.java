/*
 * Holds one month's revenue as two plain strings; the combined revenue text is stored unsplit, so
 * callers must parse its parts themselves.
 */
package com.fentano.fcdoctor.entity;

/**
 * 月营收
 */
public class MonthRevenueEntity {
    // {"month":"2016-1","monthrevenue":"0/30"}
    private String month;
    private String monthrevenue;

    public String getMonth() {
        return month;
    }

    public String getMonthrevenue() {
        return monthrevenue;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonthrevenue(String monthrevenue) {
        this.monthrevenue = monthrevenue;
    }
}
