/*
 * Callback for sending a message: either outcome hides the progress bar, and only a network
 * failure also shows the failure text.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class PipeFragSendCallback implements HttpCallback {
    final PipeFragNew owner;

    PipeFragSendCallback(PipeFragNew owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // failText is only made visible here; success does not touch it.
        owner.progressBar.setVisibility(View.INVISIBLE);
        owner.failText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {

        owner.progressBar.setVisibility(View.INVISIBLE);
    }
}
