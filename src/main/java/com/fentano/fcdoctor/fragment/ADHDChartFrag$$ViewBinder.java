/*
 * Copies the fragment's sixteen view references out of an inflated layout and clears them again.
 * bind looks up each id through the Finder, casts the view it finds to the target field's type and
 * writes it straight into that field, so those fields on the fragment cannot be private. unbind
 * sets the same fields back to null, so the fragment holds no views once its view hierarchy is
 * gone.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.fentano.fcdoctor.R;

/**
 * The type bound lets one binder serve ADHDChartFrag and any subclass of it.
 */
public class ADHDChartFrag$$ViewBinder<T extends com.fentano.fcdoctor.fragment.ADHDChartFrag > implements ButterKnife.ViewBinder<T > {
    /**
     * Each required lookup throws with the quoted field description if the id is missing from
     * source, so the layout must contain all sixteen ids. Here source is the inflated root view
     * that the fragment passes to ButterKnife.bind.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // Reused for every lookup; it only carries the found view to the cast on the next line.
        View view;
        view = finder.findRequiredView(source, R.id.iv_adhd_switch, "field 'ivAdhdSwitch'");
        // castView raises an error naming the field when the found view's class does not fit the
        // field's declared type, ImageView here.
        target.ivAdhdSwitch = finder.castView(view, R.id.iv_adhd_switch, "field 'ivAdhdSwitch'");
        view = finder.findRequiredView(source, R.id.iv_adhd_detail, "field 'ivAdhdDetail'");
        target.ivAdhdDetail = finder.castView(view, R.id.iv_adhd_detail, "field 'ivAdhdDetail'");
        view = finder.findRequiredView(source, R.id.iv_adhd, "field 'ivAdhd'");
        target.ivAdhd = finder.castView(view, R.id.iv_adhd, "field 'ivAdhd'");
        view = finder.findRequiredView(source, R.id.chart_adhd, "field 'chartAdhd'");
        target.chartAdhd = finder.castView(view, R.id.chart_adhd, "field 'chartAdhd'");
        view = finder.findRequiredView(source, R.id.iv_conners_switch, "field 'ivConnersSwitch'");
        target.ivConnersSwitch = finder.castView(view, R.id.iv_conners_switch, "field 'ivConnersSwitch'");
        view = finder.findRequiredView(source, R.id.iv_conners_detail, "field 'ivConnersDetail'");
        target.ivConnersDetail = finder.castView(view, R.id.iv_conners_detail, "field 'ivConnersDetail'");
        view = finder.findRequiredView(source, R.id.ll_connerschart_mark, "field 'llConnerschartMark'");
        target.llConnerschartMark = finder.castView(view, R.id.ll_connerschart_mark, "field 'llConnerschartMark'");
        view = finder.findRequiredView(source, R.id.chart_conners, "field 'chartConners'");
        target.chartConners = finder.castView(view, R.id.chart_conners, "field 'chartConners'");
        view = finder.findRequiredView(source, R.id.ll_conners_holder, "field 'llConnersHolder'");
        target.llConnersHolder = finder.castView(view, R.id.ll_conners_holder, "field 'llConnersHolder'");
        view = finder.findRequiredView(source, R.id.ll_adhd_holder, "field 'llAdhdHolder'");
        target.llAdhdHolder = finder.castView(view, R.id.ll_adhd_holder, "field 'llAdhdHolder'");
        // srl must be a SwipeRefreshLayout in the layout, since the fragment registers itself as
        // its refresh listener right after binding.
        view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
        target.srl = finder.castView(view, R.id.srl, "field 'srl'");
        view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
        view = finder.findRequiredView(source, R.id.ll_selection, "field 'llSelection'");
        target.llSelection = finder.castView(view, R.id.ll_selection, "field 'llSelection'");
        view = finder.findRequiredView(source, R.id.ll_adhd_linechart, "field 'llAdhdLinechart'");
        target.llAdhdLinechart = finder.castView(view, R.id.ll_adhd_linechart, "field 'llAdhdLinechart'");
        view = finder.findRequiredView(source, R.id.adhd_linechart, "field 'adhdLinechart'");
        target.adhdLinechart = finder.castView(view, R.id.adhd_linechart, "field 'adhdLinechart'");
        view = finder.findRequiredView(source, R.id.ll_adhdchart_explain, "field 'llAdhdchartExplain'");
        target.llAdhdchartExplain = finder.castView(view, R.id.ll_adhdchart_explain, "field 'llAdhdchartExplain'");
    }

    /**
     * Clears every field that bind set, in the same order; after this, any access to these fields
     * before the next bind meets null.
     */
    @Override
    public void unbind(T target) {
        target.ivAdhdSwitch = null;
        target.ivAdhdDetail = null;
        target.ivAdhd = null;
        target.chartAdhd = null;
        target.ivConnersSwitch = null;
        target.ivConnersDetail = null;
        target.llConnerschartMark = null;
        target.chartConners = null;
        target.llConnersHolder = null;
        target.llAdhdHolder = null;
        target.srl = null;
        target.contentLayout = null;
        target.llSelection = null;
        target.llAdhdLinechart = null;
        target.adhdLinechart = null;
        target.llAdhdchartExplain = null;
    }
}
