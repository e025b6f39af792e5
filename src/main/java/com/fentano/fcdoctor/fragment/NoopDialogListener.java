/*
 * Dialog button handler that does nothing; the AlertDialog still closes after the button is
 * pressed.
 */
package com.fentano.fcdoctor.fragment;

import android.content.DialogInterface;

class NoopDialogListener implements DialogInterface.OnClickListener {
    final MeFrag frag;

    NoopDialogListener(MeFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
