/*
 * Dialog button listener for the main activity whose click performs no work, leaving only the
 * dialog's standard button handling.
 */
package com.fentano.fcdoctor.activity;

import android.content.DialogInterface;

class MainDialogNoopClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainDialogNoopClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
