/*
 * Opens PatientsActivity for a count shown on IncreaseStatisticsFrag, passing the entity's patient
 * ids, the given title and the given patient list.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

import com.fentano.fcdoctor.activity.PatientsActivity;
import com.fentano.fcdoctor.entity.UsefulCntEntity;

import java.util.List;

class UsefulPatientsClickListener implements View.OnClickListener {
    final IncreaseStatisticsFrag frag;
    final UsefulCntEntity entity;
    final String title;
    final List<String> patients;

    UsefulPatientsClickListener(IncreaseStatisticsFrag frag, UsefulCntEntity entity, String title, List<String> patients) {
        this.frag = frag;
        this.entity = entity;
        this.title = title;
        this.patients = patients;
    }

    @Override
    public void onClick(View v) {
        // The ids are read from the entity at click time, while the title and list are those fixed
        // when the listener was built.
        PatientsActivity.start(frag.getActivity(), entity.getPatientids(), title, patients);
    }
}
