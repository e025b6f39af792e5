package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

/**
 * A failed request only finishes the refresh.
 */
class PipeFragLoadMoreCallback implements HttpCallback {
    final PipeFragNew owner;

    PipeFragLoadMoreCallback(PipeFragNew owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        owner.swipeContainer.finishRefresh();
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        owner.handlePipesResponse(data);
        // The refresh is finished after the response has been applied.
        owner.swipeContainer.finishRefresh();
    }
}
