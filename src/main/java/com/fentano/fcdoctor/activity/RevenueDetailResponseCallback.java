/*
 * Handles the revenue detail reply: failures are ignored, and only a status of exactly "ok" hands
 * both the parsed data and the raw body text to the activity's static onDetailLoaded.
 */
package com.fentano.fcdoctor.activity;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class RevenueDetailResponseCallback implements HttpCallback {

    final RevenueDetailActivity activity;

    RevenueDetailResponseCallback(RevenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        if (status.equals("ok")) {
            RevenueDetailActivity.onDetailLoaded(activity, data, rawBody);
        }
    }
}
