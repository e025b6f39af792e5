package com.fentano.fcdoctor.fragment;

import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class ChartsDataCallback implements com.fentano.fcdoctor.callback.HttpCallback {
    final ChartsFrag owner;

    ChartsDataCallback(ChartsFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // The user may have left before the reply: the view, and the fields bound to it, are gone.
        if (owner.getView() == null) return;
        // Failure only ends the refresh.
        owner.swipeContainer.finishRefresh();
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        if (owner.getView() == null) return;
        owner.handleStatisticsResult(status, rawBody, errmsg);
    }
}
