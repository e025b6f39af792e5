/*
 * Handles the reply to PatientsOfIdsFrag.loadPatients, the request for patients by id. A reply
 * body goes to handleIdsPatientList, which shows either the list or the server's error. A network
 * failure stops the spinner, shows a check-network toast and makes the empty view visible.
 */
package com.fentano.fcdoctor.fragment;

import android.os.Handler;
import android.view.View;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.FcLog;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.callback.HttpCallback;

import java.io.IOException;

import org.json.JSONObject;

class IdsCallback implements HttpCallback {
    final PatientsOfIdsFrag frag;

    IdsCallback(PatientsOfIdsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
        // new Handler() needs a Looper on the calling thread, so onFailure must run on such a
        // thread.
        new Handler().post(new HideRefreshFromIdsRunnable(this));
        ToastHelper.showTopToast(frag.getActivity(), Constants.checkNetworkMessage, frag.rlContext, 0);
        frag.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        FcLog.debug(rawBody);
        // The status is not checked here, because handleIdsPatientList checks errcode itself.
        frag.handleIdsPatientList(rawBody);
    }
}
