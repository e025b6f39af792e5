/*
 * Opens the patient list for a tapped bar in a ChartAdapter column chart. It reads the adapter's
 * shared rpts list at tap time, using the report index fixed when bindBarChart created the
 * listener.
 */
package com.fentano.fcdoctor.adapter;

import com.fentano.fcdoctor.activity.PatientsActivity;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.SubcolumnValue;

class BarClickListener implements ColumnChartOnValueSelectListener {
    final ChartAdapter adapter;
    int index;

    public BarClickListener(ChartAdapter adapter, int index) {
        this.adapter=adapter;
        this.index = index;
    }

    @Override
    public void onValueDeselected() {

    }

    @Override
    public void onValueSelected(int columnIndex, int subColumnIndex, SubcolumnValue value) {
        // columnIndex picks the X category and subColumnIndex picks the series. The ids come from
        // patientids[series][category], and the title joins the X label with the series name. For
        // example, tapping the second series under the third label uses patientids.get(1).get(2).
        PatientsActivity.start(adapter.context,
                adapter.rpts.get(index).getPatientids().get(subColumnIndex).get(columnIndex),
                adapter.rpts.get(index).getX().get(columnIndex)
                        + adapter.rpts.get(index).getName().get(subColumnIndex), null);
    }
}
