/*
 * Connects PatientOneTabActivity's six annotated view fields to the views with the matching ids in
 * the inflated layout, and clears them again. bind looks up each id with findRequiredView, which
 * fails with the quoted field description if the id is absent. castView then converts the view to
 * the field's declared type. unbind nulls the same six fields so the activity stops holding its
 * views.
 */
package com.fentano.fcdoctor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;

public class PatientOneTabActivity$$ViewBinder<T extends com.fentano.fcdoctor.activity.PatientOneTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  /**
   * Must list the same fields as bind, so any field added there needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.tabLayout = null;
    target.vp = null;
    target.contentLayout = null;
    target.root = null;
  }
}
