/*
 * Handles the reply to a full refresh of PatientListFrag. An "ok" reply goes, together with its
 * parsed data, to handlePatientListWithMsgCount. A network failure stops the spinner, shows a
 * check-network toast and makes the empty view visible.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.callback.HttpCallback;

import java.io.IOException;

import org.json.JSONObject;

class RefreshCallback implements HttpCallback {
    final PatientListFrag frag;

    RefreshCallback(PatientListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
        frag.swipeContainer.setRefreshing(false);
        ToastHelper.showTopToast(frag.getActivity(), Constants.checkNetworkMessage, frag.rlContext, 0);
        frag.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        // Other statuses are dropped, and the spinner keeps running.
        if (status.equals("ok")) {
            frag.handlePatientListWithMsgCount(rawBody, data);
        }
    }
}
