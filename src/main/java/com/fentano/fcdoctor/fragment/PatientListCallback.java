package com.fentano.fcdoctor.fragment;

import android.widget.Toast;

import com.fentano.fcdoctor.entity.PatientListEntity;
import com.fentano.fcdoctor.callback.HttpCallback;

import java.io.IOException;

import org.json.JSONObject;

class PatientListCallback implements HttpCallback {
    final PatientListFrag frag;

    PatientListCallback(PatientListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {

    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        // No status check is made here. A null patient list shows errmsg as a toast, while an empty
        // non-null list is shown as an empty list.
        PatientListEntity entity = PatientListEntity.jsontobeanone(rawBody, frag.gson);
        if (entity.getPatients() != null) {
            frag.patients = entity.getPatients();
            frag.showPatientList(frag.patients);
        } else {
            Toast.makeText(frag.getActivity(), errmsg, Toast.LENGTH_SHORT).show();
        }
    }
}
