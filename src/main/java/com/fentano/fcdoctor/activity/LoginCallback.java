/*
 * Receives the login request's outcome for the login activity. A network failure resets the login
 * button and shows the check-network toast; any server reply, error replies included, is handed
 * with its raw body and status to handleLoginResult, which decides what follows.
 */
package com.fentano.fcdoctor.activity;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class LoginCallback implements HttpCallback {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // The button is reset first so the user can try again once the toast has been read.
        activity.resetLoginButton();
        ToastHelper.showTopToast(activity, Constants.checkNetworkMessage, activity.contentLayout, 0);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        // Every server reply goes here with its status, including error replies.
        activity.handleLoginResult(rawBody, status);
    }
}
