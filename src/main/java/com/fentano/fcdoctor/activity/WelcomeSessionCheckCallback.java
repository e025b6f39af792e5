/*
 * First session check on the splash screen. A reply whose errcode is "0" opens the main screen,
 * any other reply opens login, and the splash finishes either way. A network failure does not
 * finish the splash; it makes one more attempt through retryRequestSession.
 */
package com.fentano.fcdoctor.activity;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.fentano.fcdoctor.entity.LoginEntity;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class WelcomeSessionCheckCallback implements HttpCallback {

    final WelcomeActivity activity;

    WelcomeSessionCheckCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.retryRequestSession();
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        LoginEntity loginEntity = LoginEntity.jsontobeanone(rawBody,activity.gson);
        if ("0".equals(loginEntity.getErrcode())){
            MainActivity.launch(activity);
        }else {
            LoginActivity.start(activity);
        }
        activity.finish();
    }
}
