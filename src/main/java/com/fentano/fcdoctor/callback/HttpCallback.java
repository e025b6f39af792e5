package com.fentano.fcdoctor.callback;

import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Callback for a request: the reply's data object with the raw body, status and errmsg, or the
 * failure.
 */
public interface HttpCallback {
    public abstract void onSuccess(JSONObject data, String rawBody, String status, String errmsg);
    public abstract void onFailure(Request request, IOException e);
}
