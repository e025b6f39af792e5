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

    }

    @Override
    public void onSuccess(JSONObject jsonObject, String s, String s1, String s2) {
        // The first page is reloaded before loading is hidden. Since onFailure is empty,
        // hideLoading runs only after a successful push.
        owner.owner.loadFirstPage();
        owner.owner.hideLoading(owner.owner.root);
    }
}
