/*
 * Dialog button listener that keeps a reference to the main activity but takes no action of its
 * own when clicked.
 */
package com.fentano.fcdoctor.activity;

import android.content.DialogInterface;

class MainDialogDismissClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainDialogDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
