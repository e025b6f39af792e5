/*
 * Binds DrugChartFrag's eight annotated views from an inflated layout and clears them on unbind.
 * Each lookup uses findRequiredView, which fails with the quoted field description if the id is
 * absent. castView then casts to the field's type, such as LineChartView for chart_drug or
 * MyListView for lv.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fentano.fcdoctor.R;

public class DrugChartFrag$$ViewBinder<T extends com.fentano.fcdoctor.fragment.DrugChartFrag> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.intro, "field 'intro'");
        target.intro = finder.castView(view, R.id.intro, "field 'intro'");
        view = finder.findRequiredView(source, R.id.chart_drug, "field 'chartDrug'");
        target.chartDrug = finder.castView(view, R.id.chart_drug, "field 'chartDrug'");
        view = finder.findRequiredView(source, R.id.ll_chart_holder, "field 'llChartHolder'");
        target.llChartHolder = finder.castView(view, R.id.ll_chart_holder, "field 'llChartHolder'");
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.ll_holder, "field 'llHolder'");
        target.llHolder = finder.castView(view, R.id.ll_holder, "field 'llHolder'");
        view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
        target.sv = finder.castView(view, R.id.sv, "field 'sv'");
        view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
    }

    /**
     * Nulls the same eight fields that bind assigned, so the fragment's view fields cannot be used
     * after this. Keep both lists in step when adding a binding.
     */
    @Override
    public void unbind(T target) {
        target.intro = null;
        target.chartDrug = null;
        target.llChartHolder = null;
        target.lv = null;
        target.llHolder = null;
        target.sv = null;
        target.contentLayout = null;
        target.root = null;
    }
}
