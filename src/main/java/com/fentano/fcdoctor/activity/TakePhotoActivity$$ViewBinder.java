/*
 * ButterKnife view binder for TakePhotoActivity. bind looks up each of the six bound views by id
 * in the given source, casts it to the field's declared type and assigns it; unbind sets the same
 * fields back to null. The text passed with each lookup names the field in the error raised when a
 * required view is missing.
 */
package com.fentano.fcdoctor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.fentano.fcdoctor.R;

public class TakePhotoActivity$$ViewBinder<T extends TakePhotoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups are required, so the photo layout must contain every one of these ids or binding
   * stops with an error.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_lens_switch, "field 'ivLensSwitch'");
    target.ivLensSwitch = finder.castView(view, R.id.iv_lens_switch, "field 'ivLensSwitch'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.iv_takephotoclick, "field 'ivTakephotoclick'");
    target.ivTakephotoclick = finder.castView(view, R.id.iv_takephotoclick, "field 'ivTakephotoclick'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
    // frame is later replaced by a fresh findViewById in the activity's onResume, which looks up
    // the same id.
    target.frame = finder.castView(view, R.id.frame, "field 'frame'");
  }

  /**
   * Drops every view reference so the activity no longer holds the layout's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivLensSwitch = null;
    target.tvCancel = null;
    target.ivTakephotoclick = null;
    target.llContent = null;
    target.root = null;
    target.frame = null;
  }
}
