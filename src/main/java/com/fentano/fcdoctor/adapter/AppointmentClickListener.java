/*
 * Opens the patient screen for the clicked appointment. If the disease id is 3, it passes 3 as the
 * fourth argument to PatientOneTabActivity.start. Any other id, including null, passes 1 and also
 * logs the clickfirstfgmonepatient event through Umeng's MobclickAgent.
 */
package com.fentano.fcdoctor.adapter;

import android.view.View;

import com.fentano.fcdoctor.activity.PatientOneTabActivity;
import com.fentano.fcdoctor.entity.AppointmentEntity;
import com.umeng.analytics.MobclickAgent;

class AppointmentClickListener implements View.OnClickListener {
    final AppointmentAdapter adapter;
    final AppointmentEntity entity;

    AppointmentClickListener(AppointmentAdapter adapter, AppointmentEntity entity) {
            this.adapter = adapter;
            this.entity = entity;
        }


    @Override
    public void onClick(View v) {
        if("3".equals(entity.getDiseaseid())){
            PatientOneTabActivity.start(adapter.context, entity.getPatient_name(), entity.getPatientid(), 3, "");
        }else {
            PatientOneTabActivity.start(adapter.context, entity.getPatient_name(), entity.getPatientid(), 1, "");
            MobclickAgent.onEvent(adapter.context, "clickfirstfgmonepatient");
        }
    }
}
