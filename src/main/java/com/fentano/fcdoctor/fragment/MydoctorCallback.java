/*
 * Handles the reply that carries the current doctor's profile. On "ok" it parses the body into a
 * LoginEntity, shows its mydoctor part through MeFrag.bindDoctorInfo, and stores that part as JSON
 * in preferences. Failures and other statuses change nothing.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.FcLog;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.entity.LoginEntity;
import com.fentano.fcdoctor.entity.MydoctorEntity;
import com.fentano.fcdoctor.callback.HttpCallback;

import java.io.IOException;

import org.json.JSONObject;

class MydoctorCallback implements HttpCallback {
    final MeFrag frag;

    MydoctorCallback(MeFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        if (status.equals("ok")) {
            FcLog.debug(rawBody);
            LoginEntity entity = LoginEntity.jsontobeanone(rawBody, frag.gson);
            MydoctorEntity doctor = entity.getMydoctor();
            frag.bindDoctorInfo(doctor);
            String doctorStr = frag.gson.toJson(doctor);
            // Stored under Constants.doctorPrefsName after binding, serialised again from the
            // entity rather than taken from the raw body.
            PreferenceHelper.saveString(Constants.doctorPrefsName, doctorStr);
        }
    }
}
