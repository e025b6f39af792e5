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
    public void onHorizontalColumnClick(int number) {
        // A number of 1000 returns early. Any other number must be a valid index into both the
        // first patient-id list and X.
        if (number == 1000) {
            return;
        }
        PatientsActivity.start(adapter.context, adapter.rpts.get(index).getPatientids().get(0).get(number),adapter.rpts.get(index).getX().get(number),null);
    }
}
