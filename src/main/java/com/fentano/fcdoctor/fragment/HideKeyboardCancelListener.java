/*
 * Cancel handler for a PatientListFrag dialog. It hides the soft keyboard for the dialog's layout
 * and then cancels the dialog.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.fentano.fcdoctor.Util.KeyboardUtil;

class HideKeyboardCancelListener implements View.OnClickListener {
    final PatientListFrag frag;
    final LinearLayout layout;
    final android.support.v7.app.AlertDialog dialog;

    HideKeyboardCancelListener(PatientListFrag frag, LinearLayout layout, android.support.v7.app.AlertDialog dialog) {
        this.frag = frag;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtil.hideKeyboard(frag.getActivity(), layout);
        // cancel, unlike dismiss, also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
}
