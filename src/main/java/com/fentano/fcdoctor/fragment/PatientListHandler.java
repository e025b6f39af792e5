package com.fentano.fcdoctor.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * msg.obj must be non-null; it is the pushed patient id. listPatientId is stored before the
 * reload so the field matches what loadPatientsById received.
 */
class PatientListHandler extends Handler {
    final PatientListFrag frag;

    PatientListHandler(PatientListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        frag.listPatientId = msg.obj.toString();
        frag.loadPatientsById(frag.listPatientId);
    }
}
