/*
 * Connects RevenueDetailActivity's seven annotated view fields, covering the title bar and the lv
 * list, to the views with matching ids in its layout. findRequiredView fails with the quoted
 * description when an id is absent. castView converts each view to its field type, such as
 * ListView for lv. unbind nulls the same seven fields.
 */
package com.fentano.fcdoctor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;

public class RevenueDetailActivity$$ViewBinder<T extends com.fentano.fcdoctor.activity.RevenueDetailActivity> implements ButterKnife.ViewBinder<T> {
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
    // lv must be bound before addListHeader attaches the summary header to it.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.ivRight = null;
    target.rlRight = null;
    target.rlTitle = null;
    target.lv = null;
    target.root = null;
  }
}
