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
    public void onSuccess(JSONObject jsonObject, String s, String s1, String s2) {
        if (owner.getView() == null) return;
        // Arguments are passed as s1, s, s2, not in callback order.
        owner.handleStatisticsResult(s1, s, s2);
    }
}
