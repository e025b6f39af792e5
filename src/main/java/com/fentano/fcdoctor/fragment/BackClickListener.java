/*
 * Passes a click to the host activity's back-press handling, so the view acts like the system back
 * key.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PatientsOfIdsFrag frag;

    BackClickListener(PatientsOfIdsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        frag.getActivity().onBackPressed();
    }
}
