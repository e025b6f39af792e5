/*
 * Runnable that makes the add-message content panel visible; PipeFragClickListener hides the same
 * panel with GONE.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

class PipeFragShowAddMsg implements Runnable {
    final PipeFragNew owner;

    PipeFragShowAddMsg(PipeFragNew owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.llAddmsgcontent.setVisibility(View.VISIBLE);
    }
}
