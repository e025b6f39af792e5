package com.fentano.fcdoctor.Util;

import android.app.Activity;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Callback of a file upload. It is handled like a form post, so it hands on to FormCallback.
 */
final class UploadCallback implements Callback {
    final FormCallback formCallback;
    UploadCallback(HttpCallback callback, Activity activity) {
        this.formCallback = new FormCallback(callback, activity);
    }

    @Override
    public void onFailure(Request request, IOException exception) {
        formCallback.onFailure(request, exception);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        formCallback.onResponse(response);
    }
}
