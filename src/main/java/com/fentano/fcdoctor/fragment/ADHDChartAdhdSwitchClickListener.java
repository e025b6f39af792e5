/*
 * Toggles the ADHD detail section of the owning chart fragment on each click: when adhdDetailShown
 * is set it calls hideAdhdDetail, otherwise showAdhdDetail.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

class ADHDChartAdhdSwitchClickListener implements View.OnClickListener {
    final ADHDChartFrag owner;

    ADHDChartAdhdSwitchClickListener(ADHDChartFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.adhdDetailShown) {
            owner.hideAdhdDetail();
        } else {
            owner.showAdhdDetail();
        }
    }
}
