package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.callback.HttpCallback;

import java.io.IOException;

import org.json.JSONObject;

class TagListCallback implements HttpCallback {
    final PatientListFrag frag;

    TagListCallback(PatientListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
    }

    @Override
    public void onSuccess(JSONObject json, String respJson, String code, String msg) {
        if (code.equals("ok")) {
            // Only "ok" reaches handleTagResponse, so the code it receives is always "ok".
            // Failures are dropped.
            frag.handleTagResponse(json, code, msg);
        }
    }
}
