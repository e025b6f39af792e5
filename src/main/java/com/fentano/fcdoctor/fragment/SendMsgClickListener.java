/*
 * Send handler for a dialog with an EditText. It hides the keyboard for the dialog layout, cancels
 * the dialog, and passes the typed text to PatientListFrag.sendMessage.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fentano.fcdoctor.Util.KeyboardUtil;

class SendMsgClickListener implements View.OnClickListener {
    final PatientListFrag frag;
    final LinearLayout layout;
    final android.support.v7.app.AlertDialog dialog;
    final EditText text;

    SendMsgClickListener(PatientListFrag frag, LinearLayout layout, android.support.v7.app.AlertDialog dialog, EditText text) {
        this.frag = frag;
        this.layout = layout;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtil.hideKeyboard(frag.getActivity(), layout);
        dialog.cancel();
        // The text is read after the cancel, and an empty text is passed on unchanged.
        frag.sendMessage(text.getText().toString());
    }
}
