/*
 * On click, scrolls the list view to the position pipes.size(), the end of the loaded pipes, and
 * hides the add-message content panel.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

class PipeFragClickListener implements View.OnClickListener {
    final PipeFragNew owner;

    PipeFragClickListener(PipeFragNew owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.lv.setSelection(owner.pipes.size());
        owner.llAddmsgcontent.setVisibility(View.GONE);
    }

}
