/*
 * Looks up each view that BarChartViewHolder needs inside the given source, casts it and stores it
 * on the holder's fields, and clears those fields again on unbind. bind runs through
 * ButterKnife.bind(this, view) in the holder's constructor, and unbind sets all seven fields back
 * to null.
 */
package com.fentano.fcdoctor.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class BarChartViewHolder$$ViewBinder<T extends BarChartViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup throws IllegalStateException naming the quoted field when the id is absent
        // or the view is not of the cast type, and the fields after it are then left unassigned.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.chartBar = (ColumnChartView) finder.castView((View) finder.findRequiredView(source, R.id.chart_bar, "field 'chartBar'"), R.id.chart_bar, "field 'chartBar'");
        target.tvTitle1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'"), R.id.tv_title1, "field 'tvTitle1'");
        target.tvTitle2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'"), R.id.tv_title2, "field 'tvTitle2'");
        target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
        target.root = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.tvToast = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toast, "field 'tvToast'"), R.id.tv_toast, "field 'tvToast'");
    }

    /**
     * Nulls every field that bind set, so the holder stops referencing its views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.chartBar = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.llBottom = null;
        target.root = null;
        target.tvToast = null;
    }

}
