package com.fentano.fcdoctor.Util;

import android.widget.Toast;

import com.fentano.fcdoctor.application.MyApplication;
import com.squareup.okhttp.Request;

import java.io.IOException;

/**
 * A failed form post, on the main thread: a toast and the callback, unless the request was
 * cancelled or its socket closed.
 */
class FormFailureRunnable implements Runnable {
  final FormCallback owner;
  final IOException exception;
  final Request request;
  FormFailureRunnable(FormCallback owner, IOException exception, Request request) {
    this.owner = owner;
    this.exception = exception;
    this.request = request;
  }

  @Override
  public void run() {
    // 取消请求或关闭连接时不提示
    if (!"Canceled".equals(exception.getMessage()) && !"Socket closed".equals(exception.getMessage())) {
      FcLog.debug("onFailure Exception = " + exception);
      Toast.makeText(MyApplication.getInstance(), "网络故障,请稍后再试", Toast.LENGTH_SHORT).show();
      owner.callback.onFailure(request, exception);
    }
  }
}
