/*
 * Passes the push config reply's raw body to MiPushMessageReceiver.handleSuccessData whatever the
 * status is. A failed request does nothing, so the retries started by registration failures stop
 * there.
 */
package com.fentano.fcdoctor.receiver;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class PushConfigCallback implements HttpCallback {
    final MiPushMessageReceiver receiver;

    PushConfigCallback(MiPushMessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onFailure(Request request, IOException exception) {

    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        receiver.handleSuccessData(rawBody);
    }
}
