package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.entity.PatientEntity;
import com.fentano.fcdoctor.entity.PipeEntity;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PipeFragDataCallback implements com.fentano.fcdoctor.callback.HttpCallback {
    final PipeFragNew owner;

    PipeFragDataCallback(PipeFragNew owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Failure only hides loading, as a reply that is not "ok" does. initList hides it after an
        // "ok" one.
        owner.hideLoading(owner.root);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        // The user may have left before the reply: the view, and the fields bound to it, are gone.
        if (owner.getView() == null) return;

        // Only an "ok" status replaces the data. pipes and patient are both assigned before
        // initList is called.
        if (status.equals("ok")) {
            try {
                JSONArray jpipes = data.getJSONArray("pipes");
                owner.pipes = PipeEntity.jsontobean(jpipes.toString(), owner.gson);
                // If "patient" is missing, pipes is already replaced but initList is not called.
                // The exception is only logged.
                JSONObject jpatient = data.getJSONObject("patient");
                owner.patient = PatientEntity.jsontobeanone(jpatient.toString(), owner.gson);
                owner.initList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            owner.hideLoading(owner.root);
        }
    }
}
