/*
 * OkHttp callback for tagged form posts, shaped like FormCallback. A failure is logged, then
 * TaggedFormFailureRunnable is posted to the main handler. A response goes to
 * HttpHelper.handleResponse.
 */
package com.fentano.fcdoctor.Util;

import android.app.Activity;

import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Callback of HttpHelper.postFormWithTag: the reply goes through HttpHelper.handleResponse.
 */
final class TaggedFormCallback implements Callback {
	final HttpCallback callback;
    final Activity activity;
    TaggedFormCallback(HttpCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

	

    @Override
    public void onFailure(Request request, IOException exception) {
    	FcLog.debug("onFailure=" + request.urlString());
		// The posted runnable silences only a "Canceled" message, unlike FormCallback's, so a
		// "Socket closed" failure still shows a toast and reaches the callback.
		MyApplication.getInstance().getMainHandler().post(new TaggedFormFailureRunnable(this, exception, request));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        HttpHelper.handleResponse(response, activity, callback);
    }
}
