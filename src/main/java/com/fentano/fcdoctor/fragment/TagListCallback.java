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
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        if (status.equals("ok")) {
            // Only "ok" reaches handleTagResponse, so the status it receives is always "ok".
            // Failures are dropped.
            frag.handleTagResponse(data, status, errmsg);
        }
    }
}
