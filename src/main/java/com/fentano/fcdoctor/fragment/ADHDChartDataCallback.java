package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.Util.xotast.ToastHelper;

import java.io.IOException;

import org.json.JSONObject;

class ADHDChartDataCallback implements com.fentano.fcdoctor.callback.HttpCallback {
    final ADHDChartFrag owner;

    ADHDChartDataCallback(ADHDChartFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
        // The user may have left before the reply: the view, and the fields bound to it, are gone.
        if (owner.getView() == null) return;
        // View.post runs the spinner stop on the UI thread. The toast is shown immediately.
        owner.srl.post(new ADHDChartStopRefreshOnError(this));
        ToastHelper.showTopToast(owner.getActivity(), com.fentano.fcdoctor.Util.Constants.checkNetworkMessage,
                owner.contentLayout, 0);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        if (owner.getView() == null) return;

        // Only an "ok" status stops the spinner and hands the raw text to handleJsonResponse.
        // status must be non-null.
        if (status.equals("ok")) {
            owner.srl.post(new ADHDChartStopRefreshOnOk(this));
            owner.handleJsonResponse(rawBody);
        }
    }
}
