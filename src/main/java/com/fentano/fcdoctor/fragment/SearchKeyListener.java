/*
 * Runs the patient search when Enter is pressed in a view. It hides the keyboard for etSearch and
 * then calls searchPatients.
 */
package com.fentano.fcdoctor.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.fentano.fcdoctor.Util.KeyboardUtil;

class SearchKeyListener implements View.OnKeyListener {
    final PatientListFrag frag;

    SearchKeyListener(PatientListFrag frag) {
        this.frag = frag;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down triggers, so one press searches once instead of again on key-up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            KeyboardUtil.hideKeyboard(frag.getActivity(), frag.etSearch);
            frag.searchPatients();
            return true;
        }
        return false;
    }
}
