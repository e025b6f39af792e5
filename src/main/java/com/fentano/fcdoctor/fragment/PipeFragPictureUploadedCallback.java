package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class PipeFragPictureUploadedCallback implements HttpCallback {
    final PipeFragPictureCallback owner;

    PipeFragPictureUploadedCallback(PipeFragPictureCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        owner.owner.hideLoading(owner.owner.root);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        // The first page is reloaded before loading is hidden. A failed push only hides loading.
        owner.owner.loadFirstPage();
        owner.owner.hideLoading(owner.owner.root);
    }
}
