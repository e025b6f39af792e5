/*
 * Reports the result of a message send from PatientListFrag. The dialog it holds is cancelled on
 * every outcome. A top toast then says sent on an "ok" status, and failed on any other status or
 * on a network error.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.callback.HttpCallback;

import java.io.IOException;

import org.json.JSONObject;

class SendCallback implements HttpCallback {
    final PatientListFrag frag;
    final android.support.v7.app.AlertDialog dialog;

    SendCallback(PatientListFrag frag, android.support.v7.app.AlertDialog dialog) {
        this.frag = frag;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
        dialog.cancel();
        ToastHelper.showTopToast(frag.getActivity(),"发送失败", frag.rlContext, 0);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        dialog.cancel();
        // The literal comes first, so a null status counts as a failure.
        if ("ok".equals(status)) {
            ToastHelper.showTopToast(frag.getActivity(),"发送成功", frag.rlContext, 1);
        } else {
            ToastHelper.showTopToast(frag.getActivity(),"发送失败", frag.rlContext, 0);
        }
    }
}
