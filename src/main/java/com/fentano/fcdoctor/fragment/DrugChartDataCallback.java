package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class DrugChartDataCallback implements com.fentano.fcdoctor.callback.HttpCallback {
    final DrugChartFrag owner;

    DrugChartDataCallback(DrugChartFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // The user may have left before the reply: the view, and the fields bound to it, are gone.
        if (owner.getView() == null) return;
        // Failure hides loading and shows a toast.
        owner.hideLoading(owner.root);
        ToastHelper.showTopToast(owner.getActivity(), com.fentano.fcdoctor.Util.Constants.checkNetworkMessage, owner.contentLayout, 0);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        if (owner.getView() == null) return;
        // Loading is hidden before parsing, so it is hidden even if parsing fails.
        owner.hideLoading(owner.root);
        owner.parseResponse(rawBody);
    }
}
