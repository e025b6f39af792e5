/*
 * Dialog button listener on the registration screen that, whichever button was pressed, asks
 * ActivityRegistry to finish all the activities it holds.
 */
package com.fentano.fcdoctor.activity;

import android.content.DialogInterface;

import com.fentano.fcdoctor.Util.ActivityRegistry;

class RegistDialogClickListener implements DialogInterface.OnClickListener {

    final RegistActiviity activity;

    RegistDialogClickListener(RegistActiviity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityRegistry.finishAll();
    }
}
