/*
 * Dialog button handler that calls MeFrag.logout on any click, whichever button or dialog fired
 * it.
 */
package com.fentano.fcdoctor.fragment;

import android.content.DialogInterface;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final MeFrag frag;

    LogoutDialogListener(MeFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        frag.logout();
    }
}
