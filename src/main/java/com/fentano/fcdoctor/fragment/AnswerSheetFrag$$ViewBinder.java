/*
 * Wires the answer-sheet fragment's four view fields to their layout ids through ButterKnife. bind
 * looks up each required view in the given source and casts it to the field's declared type.
 * unbind sets the same four fields back to null, so the fragment stops referencing those views.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fentano.fcdoctor.R;

public class AnswerSheetFrag$$ViewBinder<T extends AnswerSheetFrag> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the message names the quoted field, so
    // the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  @Override
  public void unbind(T target) {
    target.empty = null;
    target.lv = null;
    target.contentLayout = null;
    target.root = null;
  }
}
