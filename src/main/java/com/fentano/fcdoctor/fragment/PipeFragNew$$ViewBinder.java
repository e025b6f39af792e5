/*
 * Connects each view field of PipeFragNew to its view by resource id, and later releases those
 * references. bind handles 16 fields in turn: findRequiredView looks the id up in source, and
 * castView converts the result to the field's declared type. The quoted field name is the text
 * used in the error if a lookup fails. unbind sets the same 16 fields back to null, so the two
 * methods have to stay in step with the annotated fields.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fentano.fcdoctor.R;

/**
 * The target fields are package-private and written directly, so this class has to stay in the
 * same package as PipeFragNew.
 */
public class PipeFragNew$$ViewBinder<T extends PipeFragNew> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids makes bind fail instead of
   * leaving a field null.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    target.content_layout = finder.castView(view, R.id.content_layout, "field 'content_layout'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    // Here the resource id is sendText while the field is ed_sendText, so the id and the field
    // name do not match.
    view = finder.findRequiredView(source, R.id.sendText, "field 'ed_sendText'");
    target.ed_sendText = finder.castView(view, R.id.sendText, "field 'ed_sendText'");
    view = finder.findRequiredView(source, R.id.tv_pipeNewAll, "field 'tvPipeNewAll'");
    target.tvPipeNewAll = finder.castView(view, R.id.tv_pipeNewAll, "field 'tvPipeNewAll'");
    view = finder.findRequiredView(source, R.id.tv_pipeNewPicture, "field 'tvPipeNewPicture'");
    target.tvPipeNewPicture = finder.castView(view, R.id.tv_pipeNewPicture, "field 'tvPipeNewPicture'");
    view = finder.findRequiredView(source, R.id.tv_pipeNewChat, "field 'tvPipeNewChat'");
    target.tvPipeNewChat = finder.castView(view, R.id.tv_pipeNewChat, "field 'tvPipeNewChat'");
    view = finder.findRequiredView(source, R.id.tv_pipeNewChat_with_patient, "field 'tvPipeNewChatWithPatient'");
    target.tvPipeNewChatWithPatient = finder.castView(view, R.id.tv_pipeNewChat_with_patient, "field 'tvPipeNewChatWithPatient'");
    view = finder.findRequiredView(source, R.id.ll_pipeNewSelection, "field 'llPipeNewSelection'");
    target.llPipeNewSelection = finder.castView(view, R.id.ll_pipeNewSelection, "field 'llPipeNewSelection'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.iv_addmsg, "field 'ivAddmsg'");
    target.ivAddmsg = finder.castView(view, R.id.iv_addmsg, "field 'ivAddmsg'");
    view = finder.findRequiredView(source, R.id.iv_takephoto, "field 'ivTakephoto'");
    target.ivTakephoto = finder.castView(view, R.id.iv_takephoto, "field 'ivTakephoto'");
    view = finder.findRequiredView(source, R.id.iv_pickpicture, "field 'ivPickpicture'");
    target.ivPickpicture = finder.castView(view, R.id.iv_pickpicture, "field 'ivPickpicture'");
    view = finder.findRequiredView(source, R.id.ll_addmsgcontent, "field 'llAddmsgcontent'");
    target.llAddmsgcontent = finder.castView(view, R.id.ll_addmsgcontent, "field 'llAddmsgcontent'");
  }

  /**
   * Called through ButterKnife.unbind in PipeFragNew.onDestroyView, so that no view is still
   * referenced after its hierarchy is gone.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.lv = null;
    target.content_layout = null;
    target.ll_bottom = null;
    target.btn_send = null;
    target.ed_sendText = null;
    target.tvPipeNewAll = null;
    target.tvPipeNewPicture = null;
    target.tvPipeNewChat = null;
    target.tvPipeNewChatWithPatient = null;
    target.llPipeNewSelection = null;
    target.swipeContainer = null;
    target.ivAddmsg = null;
    target.ivTakephoto = null;
    target.ivPickpicture = null;
    target.llAddmsgcontent = null;
  }
}
