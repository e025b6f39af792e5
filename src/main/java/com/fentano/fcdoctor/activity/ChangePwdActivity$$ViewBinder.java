/*
 * Binds the password-change screen's views to the matching fields of ChangePwdActivity and clears
 * them again, following ButterKnife's ViewBinder contract. bind looks up each view by resource id
 * in the given source and casts it to the field's declared type. unbind nulls the same fields so
 * the activity stops holding its views. Both methods must cover the same fields, so a field added
 * to one needs a matching line in the other.
 */
package com.fentano.fcdoctor.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fentano.fcdoctor.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a missing id fails at bind time with a message naming
     * the field instead of leaving a null field. castView then converts the view to the field's
     * type, such as RelativeLayout for back or EditText for etOld.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
        target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.et_old, "field 'etOld'");
        target.etOld = finder.castView(view, R.id.et_old, "field 'etOld'");
        view = finder.findRequiredView(source, R.id.et_new, "field 'etNew'");
        target.etNew = finder.castView(view, R.id.et_new, "field 'etNew'");
        view = finder.findRequiredView(source, R.id.et_confirm, "field 'etConfirm'");
        target.etConfirm = finder.castView(view, R.id.et_confirm, "field 'etConfirm'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
        target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
        view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
        view = finder.findRequiredView(source, R.id.btn_changedev, "field 'btnChangedev'");
        target.btnChangedev = finder.castView(view, R.id.btn_changedev, "field 'btnChangedev'");
    }

    /**
     * Clears all eleven fields that bind assigned, in the same order.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.title = null;
        target.ivRight = null;
        target.rlRight = null;
        target.rlTitle = null;
        target.etOld = null;
        target.etNew = null;
        target.etConfirm = null;
        target.tvOk = null;
        target.contentLayout = null;
        target.btnChangedev = null;
    }
}
