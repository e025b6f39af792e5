/*
 * Handles the revenue list reply: failures are ignored, while a status of exactly "ok" logs the
 * raw body under the my_revenueitems tag and hands both data and raw body to the activity's
 * parseRevenueList.
 */
package com.fentano.fcdoctor.activity;

import android.util.Log;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class RevenueItemsResponseCallback implements HttpCallback {

    final RevenueItemsActivityBak activity;

    RevenueItemsResponseCallback(RevenueItemsActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        if (status.equals("ok")) {
            Log.d("my_revenueitems", rawBody);
            activity.parseRevenueList(data, rawBody);
        }
    }
}
