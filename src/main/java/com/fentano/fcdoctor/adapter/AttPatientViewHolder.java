/*
 * Caches one AttPatientAdapter row's four TextViews so they are looked up once per inflated view.
 */
package com.fentano.fcdoctor.adapter;

import android.widget.TextView;

class AttPatientViewHolder {
    TextView wxName;
    TextView patientName;
    TextView attentionTime;
    TextView state;

    final AttPatientAdapter owner;

    AttPatientViewHolder(AttPatientAdapter owner) {
        this.owner = owner;
    }
}
