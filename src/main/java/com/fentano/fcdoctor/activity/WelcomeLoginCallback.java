package com.fentano.fcdoctor.activity;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.fentano.fcdoctor.entity.LoginEntity;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

/**
 * First session check. Errcode "0" opens the main screen and any other value goes to login. The
 * splash finishes either way.
 */
class WelcomeLoginCallback implements HttpCallback {

    final WelcomeActivity activity;

    WelcomeLoginCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    /**
     * A network failure gets exactly one retry.
     */
    @Override
    public void onFailure(Request request, IOException e) {
        activity.retryRequestSession();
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
