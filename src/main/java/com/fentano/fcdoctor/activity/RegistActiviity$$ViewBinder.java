/*
 * Connects RegistActiviity's eight annotated view fields to the views with matching ids in the
 * activity's layout, from the title bar parts to the llNomove container that receives the form
 * rows. Each findRequiredView fails with the quoted field description when its id is missing.
 * castView converts the view to the field's declared type, such as NoMoveLinear for llNomove.
 * unbind sets every one of the same eight fields back to null.
 */
package com.fentano.fcdoctor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;

public class RegistActiviity$$ViewBinder<T extends com.fentano.fcdoctor.activity.RegistActiviity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    // llNomove must be bound before initViews runs, because initViews adds every form row and the
    // submit button to it.
    view = finder.findRequiredView(source, R.id.ll_nomove, "field 'llNomove'");
    target.llNomove = finder.castView(view, R.id.ll_nomove, "field 'llNomove'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.ivRight = null;
    target.rlRight = null;
    target.rlTitle = null;
    target.llNomove = null;
    target.contentLayout = null;
    target.root = null;
  }
}
