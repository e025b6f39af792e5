/*
 * Handles the push-config reply: failures are ignored, and every success, whatever its status,
 * passes the raw body to initPush, which reads appid and appkey from it and registers for push.
 */
package com.fentano.fcdoctor.application;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class AppKeyResponseCallback implements HttpCallback {

    final MyApplication application;

    AppKeyResponseCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        application.initPush(rawBody);
    }
}
