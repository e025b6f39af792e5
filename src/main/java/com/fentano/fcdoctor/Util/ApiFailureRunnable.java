package com.fentano.fcdoctor.Util;

import android.widget.Toast;

import com.fentano.fcdoctor.application.MyApplication;
import com.squareup.okhttp.Request;

import java.io.IOException;

class ApiFailureRunnable implements Runnable {
  final ApiCallback owner;
  final IOException exception;
  final Request request;
  ApiFailureRunnable(ApiCallback owner, IOException exception, Request request) {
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
