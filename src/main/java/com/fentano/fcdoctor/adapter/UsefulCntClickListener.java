/*
 * Opens the patient list for one useful-count row, passing that entry's patient ids and its title.
 */
package com.fentano.fcdoctor.adapter;

import android.view.View;

import com.fentano.fcdoctor.activity.PatientsActivity;

class UsefulCntClickListener implements View.OnClickListener {
    final ChartAdapter adapter;
    final int position;
    UsefulCntClickListener(ChartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // Line breaks are removed from the title before it is passed on.
        PatientsActivity.start(adapter.context, adapter.usefulCnts.get(position).getPatientids(),adapter.usefulCnts.get(position).getTitle().replace("\n", ""), null);
    }
}
