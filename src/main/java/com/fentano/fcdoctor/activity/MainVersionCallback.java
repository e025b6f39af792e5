package com.fentano.fcdoctor.activity;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Passes the version reply to the activity.
 */
class MainVersionCallback implements HttpCallback {
    final MainActivity activity;

    MainVersionCallback (MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        // Only "ok" replies reach checkVersion. Error replies and network failures are
        // dropped without notice.
        if (status.equals("ok")) {
            activity.checkVersion(rawBody);
        }
    }
}
