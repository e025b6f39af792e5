/*
 * Stores the unread message total and refreshes its display. On status "ok" it reads totalmsgcnt
 * from data, saves it as a string under totalNewMsgCntKey and then calls showUnreadCount.
 */
package com.fentano.fcdoctor.activity;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class MainUnreadCallback implements HttpCallback {
    final MainActivity activity;

    MainUnreadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        if (status.equals("ok")) {
            try {
                // A reply without totalmsgcnt throws JSONException, which is only printed: nothing
                // is saved and showUnreadCount is not called.
                String totalCnt = data.getString("totalmsgcnt");
                PreferenceHelper.saveString(Constants.totalNewMsgCntKey, totalCnt);
                activity.showUnreadCount();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
