/*
 * Sends the typed message when Enter is pressed.
 */
package com.fentano.fcdoctor.fragment;

import android.view.KeyEvent;
import android.view.View;

class PipeFragEnterKeyListener implements View.OnKeyListener {
    final PipeFragNew owner;

    PipeFragEnterKeyListener(PipeFragNew owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter sends, so one press sends once; returning true consumes
        // it, while other keys return false and reach the view.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            owner.sendMessage();
            return true;
        }
        return false;
    }
}
