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
    public void onSuccess(JSONObject json, String respJson, String code, String msg) {
        // No code check is made here. A null patient list shows msg as a toast, while an empty
        // non-null list is shown as an empty list.
        PatientListEntity entity = PatientListEntity.jsontobeanone(respJson, frag.gson);
        if (entity.getPatients() != null) {
            frag.patients = entity.getPatients();
            frag.showPatientList(frag.patients);
        } else {
            Toast.makeText(frag.getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
