package com.fentano.fcdoctor.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every message, whatever its contents, refreshes the unread message count.
     */
    @Override
    public void handleMessage(Message msg) {
        activity.requestUnreadCount();
    }
}
