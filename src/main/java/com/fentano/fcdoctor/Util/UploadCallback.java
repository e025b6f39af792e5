package com.fentano.fcdoctor.Util;

import android.app.Activity;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Callback of a file upload. It is handled like a form post, so it hands on to ApiCallback.
 */
final class UploadCallback implements Callback {
    final ApiCallback apiCallback;
    UploadCallback(HttpCallback callback, Activity activity) {
        this.apiCallback = new ApiCallback(callback, activity);
    }

    @Override
    public void onFailure(Request request, IOException exception) {
        apiCallback.onFailure(request, exception);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        apiCallback.onResponse(response);
    }
}
