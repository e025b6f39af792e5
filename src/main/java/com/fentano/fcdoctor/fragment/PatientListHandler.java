package com.fentano.fcdoctor.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * msg.obj must be non-null. listMode is stored before switching so the field matches what
 * switchListMode received.
 */
class PatientListHandler extends Handler {
    final PatientListFrag frag;

    PatientListHandler(PatientListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        frag.listMode = msg.obj.toString();
        frag.switchListMode(frag.listMode);
    }
}
