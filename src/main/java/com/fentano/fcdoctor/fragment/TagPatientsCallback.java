/*
 * Shows the patients from the tag request. An "ok" reply with patients replaces the fragment's
 * list and redraws it. An empty or missing list keeps the current list and shows a no-data toast.
 * Failures and other statuses change nothing.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.entity.PatientListEntity;
import com.fentano.fcdoctor.callback.HttpCallback;

import java.io.IOException;

import org.json.JSONObject;

class TagPatientsCallback implements HttpCallback {
    final PatientListFrag frag;

    TagPatientsCallback(PatientListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        if ("ok".equals(status)) {
            PatientListEntity entity = PatientListEntity.jsontobeanone(rawBody, frag.gson);
            if (entity.getPatients() == null || entity.getPatients().size() == 0) {
                ToastHelper.showTopToast(frag.getActivity(), "暂无相关数据", frag.rlContext, 2);
            } else {
                frag.patients = entity.getPatients();
                frag.showPatientList(frag.patients);
                // This reply counts as page 1, so the next load-more request asks for page 2.
                frag.pageNum = 2;
            }
        }
    }
}
