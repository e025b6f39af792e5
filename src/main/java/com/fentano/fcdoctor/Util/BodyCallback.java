package com.fentano.fcdoctor.Util;

import android.app.Activity;

import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.am;
import com.squareup.okhttp.as;
import com.squareup.okhttp.k;

import java.io.IOException;

final class BodyCallback implements k {
	final HttpCallback callback;
    final Activity activity;
    BodyCallback(HttpCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

	

    @Override
    public void a(am request, IOException exception) {
    	FcLog.debug("onFailure=" + request.f());
		MyApplication.getInstance().getMainHandler().post(new BodyFailureRunnable(this, exception, request));
    }

    @Override
    public void a(as response) throws IOException {
        HttpHelper.handleResponse(response, activity, callback);
    }
}
