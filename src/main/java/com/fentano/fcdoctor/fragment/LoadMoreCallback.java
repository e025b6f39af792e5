/*
 * Handles the reply for a further page of PatientListFrag's patients. An "ok" reply body goes to
 * handlePatientList. A network failure stops the refresh spinner and shows a check-network toast.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.callback.HttpCallback;

import java.io.IOException;

import org.json.JSONObject;

class LoadMoreCallback implements HttpCallback {
    final PatientListFrag frag;

    LoadMoreCallback(PatientListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
        frag.swipeContainer.setRefreshing(false);
        ToastHelper.showTopToast(frag.getActivity(), Constants.checkNetworkMessage, frag.rlContext, 0);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        // Other statuses are dropped, and the spinner is not stopped.
        if (status.equals("ok")) {
            frag.handlePatientList(rawBody);
        }
    }
}
