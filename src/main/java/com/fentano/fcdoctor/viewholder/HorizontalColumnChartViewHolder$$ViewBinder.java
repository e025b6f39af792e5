/*
 * Binds the single HorizontalColumnChart view of HorizontalColumnChartViewHolder by id, throwing
 * if it is missing or of another type, and nulls it again on unbind.
 */
package com.fentano.fcdoctor.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.view.chartView.HorizontalColumnChart;

public class HorizontalColumnChartViewHolder$$ViewBinder<T extends HorizontalColumnChartViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.horizontalColumnChart = (HorizontalColumnChart) finder.castView((View) finder.findRequiredView(source, R.id.horizontalColumnChart, "field 'horizontalColumnChart'"), R.id.horizontalColumnChart, "field 'horizontalColumnChart'");
    }

    @Override
    public void unbind(T target) {
        target.horizontalColumnChart = null;
    }

}
