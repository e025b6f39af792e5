/*
 * Handles the reply for a single pipe. The reply's "pipe" field is read as text, parsed into a
 * PipeEntity with the fragment's Gson and appended through appendPipe. A failed request is
 * ignored.
 */
package com.fentano.fcdoctor.fragment;

import android.util.Log;

import com.fentano.fcdoctor.callback.HttpCallback;
import com.fentano.fcdoctor.entity.PipeEntity;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class PipeFragPushedPipeCallback implements HttpCallback {
    final PipeFragNew owner;

    PipeFragPushedPipeCallback(PipeFragNew owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        PipeEntity pipe;
        try {
            Log.d("ceshi", rawBody);
            // data.getString throws JSONException when "pipe" is missing; it is logged and nothing
            // is appended. The raw body is logged before parsing.
            pipe = PipeEntity.jsontobeanone(data.getString("pipe"), owner.gson);

            owner.appendPipe(pipe);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
