package com.fentano.fcdoctor.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every message, whatever its contents, refreshes the doctor info.
     */
    @Override
    public void handleMessage(Message msg) {
        activity.refreshDoctorInfo();
    }
}
