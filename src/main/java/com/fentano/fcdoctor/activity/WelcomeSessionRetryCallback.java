/*
 * Second and last session check on the splash screen. A reply is handled as in the first check,
 * opening the main screen on errcode "0" and login otherwise, but a network failure here opens
 * login and finishes instead of retrying, so the request is sent at most twice.
 */
package com.fentano.fcdoctor.activity;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.fentano.fcdoctor.entity.LoginEntity;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class WelcomeSessionRetryCallback implements HttpCallback {

    final WelcomeActivity activity;

    WelcomeSessionRetryCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        LoginActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        // The reply is parsed from the raw body with the activity's gson, and only errcode decides
        // the route.
        LoginEntity loginEntity = LoginEntity.jsontobeanone(rawBody,activity.gson);
        if ("0".equals(loginEntity.getErrcode())){
            MainActivity.launch(activity);
        }else {
            LoginActivity.start(activity);
        }
        activity.finish();
    }
}
