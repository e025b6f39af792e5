/*
 * Last step of the album picture chain: it answers the push request that
 * PipeFragAlbumUploadCallback sends after an upload, and it reaches the PipeFragNew through that
 * callback's owner.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class PipeFragAlbumPushCallback implements HttpCallback {
    /**
     * Only used to reach owner; no other state of the upload callback is read.
     */
    final PipeFragAlbumUploadCallback uploadCallback;

    PipeFragAlbumPushCallback(PipeFragAlbumUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        uploadCallback.owner.hideLoading(uploadCallback.owner.root);
    }

    /**
     * status is not checked here, so any reply that arrives reloads the first page.
     */
    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        // The first page is reloaded before loading is hidden. A failed push only hides loading.
        uploadCallback.owner.loadFirstPage();
        uploadCallback.owner.hideLoading(uploadCallback.owner.root);
    }
}
