package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class PipeFragSendPictureDoneCallback implements HttpCallback {
    final PipeFragSendPictureCallback owner;

    PipeFragSendPictureDoneCallback(PipeFragSendPictureCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        owner.owner.hideLoading(owner.owner.root);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        // Runs only on success. A failed push only hides the loading view.
        owner.owner.loadFirstPage();
        owner.owner.hideLoading(owner.owner.root);
    }
}
