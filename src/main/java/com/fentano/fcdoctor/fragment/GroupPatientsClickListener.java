package com.fentano.fcdoctor.fragment;

import android.view.View;

import com.fentano.fcdoctor.activity.PatientsActivity;
import com.fentano.fcdoctor.entity.IncreaseOneEntity;

import java.util.List;

/**
 * Unlike UsefulPatientsClickListener, the ids are read from frag.patientIds at click time. Only
 * the group title comes from the entity.
 */
class GroupPatientsClickListener implements View.OnClickListener {
    final IncreaseStatisticsFrag frag;
    final IncreaseOneEntity entity;
    final List patients;

    GroupPatientsClickListener(IncreaseStatisticsFrag frag, IncreaseOneEntity entity, List patients) {
        this.frag = frag;
        this.entity = entity;
        this.patients = patients;
    }

    @Override
    public void onClick(View v) {
        PatientsActivity.start(frag.getActivity(), frag.patientIds, entity.getGrouptitle(), patients);
    }
}
