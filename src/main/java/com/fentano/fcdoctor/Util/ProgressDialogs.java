/*
 * Builds, but does not show, a dialog whose content is the relative_progress layout, with the
 * message placed in its text_toast view. Touches outside the dialog are ignored, but the back key
 * can still cancel it, because only setCanceledOnTouchOutside is set.
 */
package com.fentano.fcdoctor.Util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentano.fcdoctor.R;

/**
 * 带标语的进度条对话框
 */
public class ProgressDialogs {
  public static AlertDialog createProgressDialog(Context context, String message){
    RelativeLayout layout = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.relative_progress, null);
    TextView txt = (TextView)layout.findViewById(R.id.text_toast);
    txt.setText(message);
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setView(layout);
    AlertDialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}
