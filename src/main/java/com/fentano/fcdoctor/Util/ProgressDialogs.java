package com.fentano.fcdoctor.Util;

import android.content.Context;
import android.support.v7.app.m;
import android.support.v7.app.n;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentano.fcdoctor.R;

/**
 * 带标语的进度条对话框
 */
public class ProgressDialogs {
  public static m createProgressDialog(Context context, String message){
    RelativeLayout layout = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.relative_progress, null);
    TextView txt = (TextView)layout.findViewById(R.id.text_toast);
    txt.setText(message);
    n builder = new n(context);
    builder.b(layout);
    m dialog = builder.b();
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}
