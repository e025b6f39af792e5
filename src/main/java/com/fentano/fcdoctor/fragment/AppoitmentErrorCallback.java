package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class AppoitmentErrorCallback implements HttpCallback {
    final AppoitmentFrag owner;

    AppoitmentErrorCallback(AppoitmentFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Only failure touches btnRight here. Success passes the raw text to handleCacheResponse.
        owner.btnRight.setClickable(true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String s, String s1, String s2) {
        owner.handleCacheResponse(s);
    }
}
