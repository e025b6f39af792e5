/*
 * Binds the four views that H5BaseActivity marks with @Bind. bind looks up each id in source,
 * casts the view to the field's type and stores it; unbind sets the same fields back to null.
 * findRequiredView fails with the given field description when the layout lacks an id.
 */
package com.fentano.fcdoctor.base;

import android.view.View;

import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;

public class H5BaseActivity$$ViewBinder<T extends H5BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv, "field 'wv'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.wv = null;
    target.root = null;
  }
}
