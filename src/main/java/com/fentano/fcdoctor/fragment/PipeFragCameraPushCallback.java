/*
 * Ends the camera picture chain: it handles the reply to the push that
 * PipeFragCameraUploadCallback sends, and it works on that callback's PipeFragNew owner.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class PipeFragCameraPushCallback implements HttpCallback {
    /**
     * Kept only for its owner field, which both methods use.
     */
    final PipeFragCameraUploadCallback uploadCallback;

    PipeFragCameraPushCallback(PipeFragCameraUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // A network failure leaves the list as it was and only removes the loading view.
        uploadCallback.owner.hideLoading(uploadCallback.owner.root);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        // Runs only on success. A failed push only hides the loading view.
        uploadCallback.owner.loadFirstPage();
        uploadCallback.owner.hideLoading(uploadCallback.owner.root);
    }
}
