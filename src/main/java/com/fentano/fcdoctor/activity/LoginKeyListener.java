/*
 * Logs in on Enter: on key-down it hides the keyboard tied to the password field, calls login and
 * consumes the event; other keys and key-up events are passed on.
 */
package com.fentano.fcdoctor.activity;

import android.view.KeyEvent;
import android.view.View;

import com.fentano.fcdoctor.Util.KeyboardUtil;

class LoginKeyListener implements View.OnKeyListener {

    final LoginActivity activity;

    LoginKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            KeyboardUtil.hideKeyboard(activity, activity.etPassword);
            activity.login();
            return true;
        }
        return false;
    }
}
