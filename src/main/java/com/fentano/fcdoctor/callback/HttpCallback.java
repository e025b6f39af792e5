package com.fentano.fcdoctor.callback;

import com.squareup.okhttp.am;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Callback for a request: the parsed JSON reply with its url, key-value string and tag, or the
 * failure.
 */
public interface HttpCallback {
    public abstract void onSuccess(JSONObject response, String url, String requstkv, String tag);
    public abstract void onFailure(am request, IOException e);
}
