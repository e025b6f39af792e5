/*
 * Finds the title, hint and pie chart views of a chart row once, in the constructor, so later
 * binding can use the fields directly.
 */
package com.fentano.fcdoctor.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fentano.fcdoctor.R;

import lecho.lib.hellocharts.view.PieChartView;

/**
 * Holds the title, hint and pie chart of item_chart_pie.
 */
public class PieChartViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each field is null if its id is missing from the row's layout.
     */
    public TextView tvTitle;
    public TextView tvToast;
    public PieChartView chartPie;

    public PieChartViewHolder(View view) {
        super(view);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvToast = (TextView) view.findViewById(R.id.tv_toast);
        chartPie = (PieChartView) view.findViewById(R.id.chart_pie);
    }
}
