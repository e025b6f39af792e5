/*
 * Binds the ten view fields of the appointment fragment through ButterKnife: the title-bar buttons
 * and containers, the pinned-section list slv, the WebView wv, the content layout and the swipe
 * container. Each field is found in the source as a required view and cast to its declared type.
 * unbind nulls the same ten fields, so any field added to the fragment needs a line in both
 * methods.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fentano.fcdoctor.R;

public class AppoitmentFrag$$ViewBinder<T extends AppoitmentFrag> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field name in its message, so this
    // binder works only on layouts that contain every listed id.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'");
    target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.slv, "field 'slv'");
    target.slv = finder.castView(view, R.id.slv, "field 'slv'");
    view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv, "field 'wv'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  /**
   * Only clears the field references and touches no view state.
   */
  @Override
  public void unbind(T target) {
    target.btnLeft = null;
    target.rlLeft = null;
    target.title = null;
    target.btnRight = null;
    target.rlRight = null;
    target.rlTitle = null;
    target.slv = null;
    target.wv = null;
    target.contentLayout = null;
    target.swipeContainer = null;
  }
}
