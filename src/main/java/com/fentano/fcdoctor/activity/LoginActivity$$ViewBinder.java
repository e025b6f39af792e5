/*
 * Binds the login screen's two input fields, login button, content layout and create-account label
 * to LoginActivity's fields, and nulls them on unbind. Each view is required, so a layout lacking
 * one of these ids fails when bind runs. The field lists in bind and unbind must stay in step.
 */
package com.fentano.fcdoctor.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fentano.fcdoctor.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T>{
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
        target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
        target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
        view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
        view = finder.findRequiredView(source, R.id.tv_create, "field 'tvCreate'");
        target.tvCreate = finder.castView(view, R.id.tv_create, "field 'tvCreate'");
    }

    /**
     * Clears the same five fields set in bind.
     */
    @Override public void unbind(T target) {
        target.etUsername = null;
        target.etPassword = null;
        target.tvLogin = null;
        target.contentLayout = null;
        target.tvCreate = null;
    }
}
