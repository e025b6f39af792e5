/*
 * Ties one menu item's Kv to its view, so a tap passes that item to MeFrag.handleMenuClick.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

import com.fentano.fcdoctor.entity.Kv;

class KvClickListener implements View.OnClickListener {
    final MeFrag frag;
    final Kv kv;

    KvClickListener(MeFrag frag, Kv kv) {
        this.frag = frag;
        this.kv = kv;
    }

    @Override
    public void onClick(View v) {
        frag.handleMenuClick(kv);
    }
}
