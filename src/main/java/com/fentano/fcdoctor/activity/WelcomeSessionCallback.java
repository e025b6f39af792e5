package com.fentano.fcdoctor.activity;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.fentano.fcdoctor.entity.LoginEntity;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Retry of the session check. Unlike the first attempt, a network failure goes straight to login,
 * so retrying stops here.
 */
class WelcomeSessionCallback implements HttpCallback {

    final WelcomeActivity activity;

    WelcomeSessionCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        LoginActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(JSONObject response, String resObject, String errorCode, String errorMessage) {
        LoginEntity loginEntity = LoginEntity.jsontobeanone(resObject,activity.gson);
        if ("0".equals(loginEntity.getErrcode())){
            MainActivity.launch(activity);
        }else {
            LoginActivity.start(activity);
        }
        activity.finish();
    }
}
