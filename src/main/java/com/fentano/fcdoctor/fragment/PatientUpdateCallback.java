/*
 * Refreshes one patient's row after new activity. On an "ok" reply it removes the old entry for
 * patientId from the fragment's patients list and puts the reply's patients on top. It then
 * redraws through patientAdapter, stores the total new-message count and refreshes the shown
 * count. Failures and other statuses change nothing.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.FcLog;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.entity.PatientEntity;
import com.fentano.fcdoctor.entity.PatientListEntity;
import com.fentano.fcdoctor.callback.HttpCallback;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

class PatientUpdateCallback implements HttpCallback {
    final PatientListFrag frag;
    final String patientId;

    PatientUpdateCallback(PatientListFrag frag, String patientId) {
        this.frag = frag;
        this.patientId = patientId;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        if (status.equals("ok")) {
            FcLog.debug("newmsg = " + rawBody);
            PatientListEntity entity = PatientListEntity.jsontobeanone(rawBody, frag.gson);
            List<PatientEntity> tempPatients = entity.getPatients();

            // If patientId appears more than once, the last match wins. If it is absent, nothing is
            // removed.
            int index = -1;
            for (int i = 0; i < frag.patients.size(); i ++) {
                if (frag.patients.get(i).getPatientid().equals(patientId)) {
                    index = i;
                }
            }
            // Removal comes before insertion, so the updated row moves to the top instead of
            // appearing twice.
            if (index >= 0) frag.patients.remove(frag.patients.get(index));

            // addAll(0, ...) keeps the reply's order at the head of the list, and it needs a
            // non-null patients list from the reply.
            frag.patients.addAll(0, tempPatients);
            frag.patientAdapter.notifyDataSetChanged();

            PreferenceHelper.saveString(Constants.totalNewMsgCntKey, entity.getTotalmsgcnt());
            frag.refreshMsgCount();
        }
    }
}
