package com.fentano.fcdoctor.adapter;

import com.fentano.fcdoctor.activity.PatientsActivity;
import com.fentano.fcdoctor.view.chartView.HorizontalColumnChart;

class HorizontalColumnClickListener implements HorizontalColumnChart.HorizontalColumnListener {
    final ChartAdapter adapter;
    int index;
    public HorizontalColumnClickListener(ChartAdapter adapter, int index) {
        this.adapter=adapter;
        this.index = index;
    }

    @Override
    public void onHorizontalColumnClick(int position) {
        // A position of 1000 returns early. Any other position must be a valid index into both the
        // first patient-id list and X.
        if (position == 1000) {
            return;
        }
        PatientsActivity.start(adapter.context, adapter.rpts.get(index).getPatientids().get(0).get(position),adapter.rpts.get(index).getX().get(position),null);
    }
}
