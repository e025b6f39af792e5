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
        // Failure only ends the refresh.
        owner.swipeContainer.finishRefresh();
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String s, String s1, String s2) {
        // Arguments are passed as s1, s, s2, not in callback order.
        owner.handleStatisticsResult(s1, s, s2);
    }
}
