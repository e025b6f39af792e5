/*
 * Lets a click on any view it is attached to close the tag panel of the PatientListFrag it was
 * built with.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

class LayerClickListener implements View.OnClickListener {
    final PatientListFrag frag;

    LayerClickListener(PatientListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // Only closes the tag panel.
        frag.hideTagPanel();
    }
}
