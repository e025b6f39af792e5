/*
 * Handles the registration reply: on failure and on success alike the submit button becomes
 * clickable again so another attempt can be made, and only a status of exactly "ok" passes the
 * data on to the activity's static onRegistResult.
 */
package com.fentano.fcdoctor.activity;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class RegistResponseCallback implements HttpCallback {

    final RegistActiviity activity;

    RegistResponseCallback(RegistActiviity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.submitButton.setClickable(true);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        activity.submitButton.setClickable(true);
        if (status.equals("ok")) {
            RegistActiviity.onRegistResult(activity, data);
        }
    }
}
