/*
 * Callback for an appointment request whose result is ignored: both failure and success are empty,
 * so the request runs without any change to the screen.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class AppoitmentNoopCallback implements HttpCallback {
    final AppoitmentFrag owner;

    AppoitmentNoopCallback(AppoitmentFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {

    }
}
