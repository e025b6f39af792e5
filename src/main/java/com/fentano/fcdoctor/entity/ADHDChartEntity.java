package com.fentano.fcdoctor.entity;

/**
 * Gson fills chart from the JSON key of the same name.
 */
public class ADHDChartEntity {
    RptsEntity chart;

    public RptsEntity getChart() {
        return chart;
    }

    public void setChart(RptsEntity chart) {
        this.chart = chart;
    }
}
