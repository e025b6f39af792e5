/*
 * Handles the change-password reply. On status "ok" it shows a fixed toast over contentLayout and
 * asks the activity to finish after a delay; on any other status it shows the server's errmsg
 * instead. The failure path and both success branches make tvOk clickable again.
 */
package com.fentano.fcdoctor.activity;

import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class ChangePwdCallback implements HttpCallback {

    final ChangePwdActivity activity;

    ChangePwdCallback(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // A network failure shows no message here; it only re-enables the OK button so the user
        // can submit again.
        activity.tvOk.setClickable(true);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        if ("ok".equals(status)) {
            ToastHelper.showTopToast(activity, "\u4fee\u6539\u6210\u529f", activity.contentLayout, 2);
            activity.finishDelayed();
        } else {
            ToastHelper.showTopToast(activity, errmsg, activity.contentLayout, 0);
        }
        // Runs after either branch, so the button is usable again whether or not the change
        // succeeded.
        activity.tvOk.setClickable(true);
    }
}
