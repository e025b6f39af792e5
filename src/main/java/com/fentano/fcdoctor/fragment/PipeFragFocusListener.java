/*
 * When the view gains focus, scrolls the pipe list to position pipes.size() so the end of the list
 * is in view; losing focus does nothing.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

class PipeFragFocusListener implements View.OnFocusChangeListener {
    final PipeFragNew owner;

    PipeFragFocusListener(PipeFragNew owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
        {
            owner.lv.setSelection(owner.pipes.size());
        }
    }
}
