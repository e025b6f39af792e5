/*
 * Handles the statistics reply for IncreaseStatisticsFrag: a failed request only hides the loading
 * overlay on the fragment root, and an "ok" status passes the raw body to renderStatistics.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class IncreaseStatisticsCallback implements HttpCallback {
    final IncreaseStatisticsFrag fragment;

    IncreaseStatisticsCallback(IncreaseStatisticsFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException exception) {
        fragment.hideLoading(fragment.fragRoot);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        // Any other status is ignored; only onFailure hides the overlay in this callback.
        if (status.equals("ok")) {
            fragment.renderStatistics(rawBody);
        }
    }
}
