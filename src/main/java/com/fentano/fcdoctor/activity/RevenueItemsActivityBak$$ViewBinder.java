/*
 * ButterKnife view binder for RevenueItemsActivityBak. bind looks up each of the activity's seven
 * bound views by id in the given source, casts it to the field's declared type and assigns it;
 * unbind sets the same fields back to null. The text passed with each lookup names the field in
 * the error raised when a required view is missing from the layout.
 */
package com.fentano.fcdoctor.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.fentano.fcdoctor.R;

public class RevenueItemsActivityBak$$ViewBinder<T extends RevenueItemsActivityBak> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout in source must contain all seven ids or binding stops
   * with an error.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // castView converts to whatever type the target field declares, here RelativeLayout.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.exlv, "field 'exlv'");
    target.exlv = finder.castView(view, R.id.exlv, "field 'exlv'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  /**
   * Clears every view reference so the activity no longer holds the layout's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.ivRight = null;
    target.rlRight = null;
    target.rlTitle = null;
    target.exlv = null;
    target.root = null;
  }
}
