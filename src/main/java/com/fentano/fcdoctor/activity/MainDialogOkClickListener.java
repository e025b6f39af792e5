/*
 * Dialog button listener that starts the APK download in the main activity when clicked, whichever
 * button index is passed.
 */
package com.fentano.fcdoctor.activity;

import android.content.DialogInterface;

class MainDialogOkClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainDialogOkClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startApkDownload();
    }
}
