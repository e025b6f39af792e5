/*
 * Opens the patient list for a tapped pie slice, reading the adapter's rpts at tap time.
 */
package com.fentano.fcdoctor.adapter;

import com.fentano.fcdoctor.activity.PatientsActivity;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.SliceValue;

class PieClickListener implements PieChartOnValueSelectListener {
    final ChartAdapter adapter;
    int index;
    public PieClickListener(ChartAdapter adapter, int index) {
        this.adapter=adapter;
        this.index = index;
    }
    @Override
    public void onValueDeselected() {
    }

    @Override
    public void onValueSelected(int arcIndex, SliceValue value) {
        // arcIndex indexes lists that bindPie has already trimmed of zero values, so slice i maps
        // to X[i] and to entry i of the first patient-id list.
        PatientsActivity.start(adapter.context, adapter.rpts.get(index).getPatientids().get(0).get(arcIndex), adapter.rpts.get(index).getX().get(arcIndex),null);
    }
}
