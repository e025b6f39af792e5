/*
 * Holds the doctor entity bound to a view and, on a tap, passes that captured profile to
 * MeFrag.showQrDialog.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

import com.fentano.fcdoctor.entity.MydoctorEntity;

class MydoctorClickListener implements View.OnClickListener {
    final MeFrag frag;
    final MydoctorEntity doctor;

    MydoctorClickListener(MeFrag frag, MydoctorEntity doctor) {
        this.frag = frag;
        this.doctor = doctor;
    }

    @Override
    public void onClick(View v) {
        frag.showQrDialog(doctor);
    }
}
