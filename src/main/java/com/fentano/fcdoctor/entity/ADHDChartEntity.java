/*
 * Serializable wrapper around one RptsEntity chart, held by CacheAppointmentEntity as adhdchart.
 */
package com.fentano.fcdoctor.entity;

import java.io.Serializable;

public class ADHDChartEntity implements Serializable {
    RptsEntity chart;

    public RptsEntity getChart() {
        return chart;
    }

    public void setChart(RptsEntity chart) {
        this.chart = chart;
    }
}
