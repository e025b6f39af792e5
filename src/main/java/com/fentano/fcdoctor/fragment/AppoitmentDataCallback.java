/*
 * Network callback for the appointments request of AppoitmentFrag. A failure stops the swipe
 * spinner and shows a check-network toast. A reply of any status hands its raw body to
 * handleAppointmentsResponse. Both paths do nothing once the fragment's view is gone.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class AppoitmentDataCallback implements com.fentano.fcdoctor.callback.HttpCallback {
    final AppoitmentFrag owner;

    AppoitmentDataCallback(AppoitmentFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // The user may have left before the reply: the view, and the fields bound to it, are gone.
        if (owner.getView() == null) return;
        owner.swipeContainer.setRefreshing(false);
        ToastHelper.showTopToast(owner.getActivity(), com.fentano.fcdoctor.Util.Constants.checkNetworkMessage, owner.contentLayout, 0);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        if (owner.getView() == null) return;
        owner.handleAppointmentsResponse(rawBody);
    }

}
