/*
 * Callback whose failure and success handlers are both empty, for PipeFragNew requests where
 * neither the reply nor a network error changes the screen.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class PipeFragNoopCallback implements HttpCallback {
    final PipeFragNew owner;

    PipeFragNoopCallback(PipeFragNew owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {

    }
}
