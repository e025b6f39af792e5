/*
 * OkHttp callback for requests with no activity behind them. Failures are logged and passed to the
 * HttpCallback on the main handler, with no toast and no filtering of cancellations. Responses go
 * to HttpHelper.handleResponse.
 */
package com.fentano.fcdoctor.Util;

import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Callback of a background request: no screen behind it and no network toast.
 */
final class SilentCallback implements Callback {
	final HttpCallback callback;
    SilentCallback(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(final Request request, final IOException exception) {
    	FcLog.debug("onFailure=" + request.urlString());
		MyApplication.getInstance().getMainHandler().post(new Runnable(){

			@Override
			public void run() {
				callback.onFailure(request, exception);
			}

		});
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Passing null instead of an activity is the only difference from FormCallback's response
        // path.
        HttpHelper.handleResponse(response, null, callback);
    }
}
