/*
 * Connects MeFrag's twelve view fields to an inflated layout and releases them again. bind finds
 * each required id in the source, casts the view to the field's declared type and stores it.
 * unbind nulls the same fields, so bind must run before the fragment reads any of them, and
 * afterwards they are null again.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fentano.fcdoctor.R;

public class MeFrag$$ViewBinder<T extends MeFrag> implements ViewBinder<T> {
    /**
     * If an id is missing, findRequiredView throws with the quoted field name in its message, so
     * the layout must contain all twelve ids. A view of the wrong type fails in castView instead.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
        view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'");
        target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
        target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.nml, "field 'nml'");
        target.nml = finder.castView(view, R.id.nml, "field 'nml'");
        view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.hospital_name, "field 'hospitalName'");
        target.hospitalName = finder.castView(view, R.id.hospital_name, "field 'hospitalName'");
        view = finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr'");
        target.ivQr = finder.castView(view, R.id.iv_qr, "field 'ivQr'");
        view = finder.findRequiredView(source, R.id.ll_info_holder, "field 'llInfoHolder'");
        target.llInfoHolder = finder.castView(view, R.id.ll_info_holder, "field 'llInfoHolder'");
    }

    /**
     * Clears every reference that bind stored, so the fragment keeps no views once its view is
     * destroyed. The order follows bind and carries no other meaning.
     */
    @Override
    public void unbind(T target) {
        target.tvLeft = null;
        target.rlLeft = null;
        target.title = null;
        target.tvRight = null;
        target.rlRight = null;
        target.rlTitle = null;
        target.nml = null;
        target.contentLayout = null;
        target.tvName = null;
        target.hospitalName = null;
        target.ivQr = null;
        target.llInfoHolder = null;
    }
}
