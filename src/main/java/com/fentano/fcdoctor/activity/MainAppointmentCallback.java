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

/**
 * Caches each appointment as JSON in preferences, keyed by patient id.
 */
class MainAppointmentCallback implements HttpCallback {
    final MainActivity activity;

    MainAppointmentCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures are ignored, so earlier cached values stay as they were.
     */
    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onSuccess(JSONObject response, String resObject, String errorCode, String errorMessage) {
        CacheAppointmentListEntity entity = CacheAppointmentListEntity.jsontobeanone(resObject,activity.gson);
        if ("0".equals(entity.getErrcode())){
            // An empty urls list means nothing is cached, and the appointments are not read.
            if (entity.getUrls().size()==0){
                FcLog.debug("no cache get");
            }else {
                List<CacheAppointmentListEntity.CacheDataAppointmentEntity> data= entity.getDate_appointments();
                for (CacheAppointmentListEntity.CacheDataAppointmentEntity item : data){
                    List<CacheAppointmentEntity> items=item.getAppointments();
                    for (CacheAppointmentEntity item2 : items){
                        String patientid = item2.getPatientone().getPatientid();
                        activity.gson=new Gson();
                        String tmp=activity.gson.toJson(item2);
                        // There is one key per patient id, so a later appointment for the same
                        // patient overwrites an earlier one.
                        PreferenceHelper.saveString(patientid, tmp);
                    }
                }
            }

        }
    }
}
