/*
 * Submits the change-password form on Enter. On the key-down event it hides the soft keyboard if
 * the input method is active, calls submitForm on the activity and consumes the event.
 */
package com.fentano.fcdoctor.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ChangePwdKeyListener implements View.OnKeyListener {

    final ChangePwdActivity activity;

    ChangePwdKeyListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so one Enter press submits once rather than again on
        // key-up; other keys return false and reach the view as usual.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            activity.submitForm();
            return true;
        }
        return false;
    }
}
