package com.fentano.fcdoctor.fragment;

import android.os.Handler;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Network callback for further pages of the patients-of-ids list. On success the raw body, not
 * the parsed data, goes to handleMorePatients.
 */
class PatientsOfIdsLoadMoreCallback implements HttpCallback {

    final PatientsOfIdsFrag frag;

    PatientsOfIdsLoadMoreCallback(PatientsOfIdsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Stopping the spinner goes through a new Handler, so it runs on the calling thread's
        // Looper after this method returns. The toast is shown at once.
        new Handler().post(new PatientsOfIdsRefreshStopper(this));
        ToastHelper.showTopToast(frag.getActivity(),
                Constants.checkNetworkMessage, frag.rlContext, 0);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        frag.handleMorePatients(rawBody);
    }
}
