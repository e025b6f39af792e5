/*
 * Caches appointments from the main screen's appointment request in preferences. The raw body is
 * parsed into a CacheAppointmentListEntity; when errcode is "0" and the urls list is not empty,
 * every appointment in every date group is serialised back to JSON and saved under its patient id.
 * Network failures and other errcodes write nothing.
 */
package com.fentano.fcdoctor.activity;

import com.fentano.fcdoctor.Util.FcLog;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.callback.HttpCallback;
import com.fentano.fcdoctor.entity.CacheAppointmentEntity;
import com.fentano.fcdoctor.entity.CacheAppointmentListEntity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

class MainAppointmentCallback implements HttpCallback {
    final MainActivity activity;

    MainAppointmentCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        CacheAppointmentListEntity entity = CacheAppointmentListEntity.jsontobeanone(rawBody,activity.gson);
        if ("0".equals(entity.getErrcode())){
            // The urls list only decides whether caching happens; the data written comes from
            // date_appointments.
            if (entity.getUrls().size()==0){
                FcLog.debug("no cache get");
            }else {
                List<CacheAppointmentListEntity.CacheDataAppointmentEntity> dates= entity.getDate_appointments();
                for (CacheAppointmentListEntity.CacheDataAppointmentEntity date : dates){
                    List<CacheAppointmentEntity> appointments=date.getAppointments();
                    for (CacheAppointmentEntity appointment : appointments){
                        // The patient id is the preference key, so two appointments for the same
                        // patient are written under one key, the later one last.
                        String patientid = appointment.getPatientone().getPatientid();
                        // A new Gson replaces the activity's gson field before each appointment is
                        // serialised.
                        activity.gson=new Gson();
                        String appointmentJson=activity.gson.toJson(appointment);
                        PreferenceHelper.saveString(patientid, appointmentJson);
                    }
                }
            }

        }
    }
}
