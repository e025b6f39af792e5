/*
 * Does nothing on click; setting it still makes its view clickable, so taps stop at that view.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final PatientListFrag frag;

    EmptyClickListener(PatientListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {

    }
}
