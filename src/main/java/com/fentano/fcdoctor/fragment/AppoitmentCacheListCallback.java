package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class AppoitmentCacheListCallback implements HttpCallback {
    final AppoitmentFrag owner;

    AppoitmentCacheListCallback(AppoitmentFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // The user may have left before the reply: the view, and the fields bound to it, are gone.
        if (owner.getView() == null) return;
        // Only failure touches btnRight here. Success passes the raw text to handleCacheResponse.
        owner.btnRight.setClickable(true);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        if (owner.getView() == null) return;
        owner.handleCacheResponse(rawBody);
    }
}
