/*
 * Toggles the Conners detail section of the owning chart fragment on each click: when
 * connersDetailShown is set it calls hideConnersDetail, otherwise showConnersDetail.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

class ADHDChartConnersSwitchClickListener implements View.OnClickListener {
    final ADHDChartFrag owner;

    ADHDChartConnersSwitchClickListener(ADHDChartFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.connersDetailShown) {
            owner.hideConnersDetail();
        } else {
            owner.showConnersDetail();
        }
    }
}
