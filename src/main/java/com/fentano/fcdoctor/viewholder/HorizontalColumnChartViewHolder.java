/*
 * Wraps one RecyclerView item whose only bound view is a HorizontalColumnChart.
 */
package com.fentano.fcdoctor.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.view.chartView.HorizontalColumnChart;

public class HorizontalColumnChartViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.horizontalColumnChart)
    public HorizontalColumnChart horizontalColumnChart;

    public HorizontalColumnChartViewHolder(View view) {
        super(view);
        // Assigns horizontalColumnChart through the matching binder, so the field is usable as
        // soon as the constructor returns.
        ButterKnife.bind(this, view);

    }
}
