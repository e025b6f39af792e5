/*
 * Runnable whose run calls onBackPressed on the held change-password activity, so a back
 * navigation can be posted to run later.
 */
package com.fentano.fcdoctor.activity;

class ChangePwdBackTask implements Runnable {

    final ChangePwdActivity activity;

    ChangePwdBackTask(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onBackPressed();
    }
}
