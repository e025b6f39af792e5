package com.fentano.fcdoctor.fragment;

import android.view.View;

import com.fentano.fcdoctor.activity.PatientsActivity;
import com.fentano.fcdoctor.entity.IncreaseOneEntity;

import java.util.List;

/**
 * The ids are this card's own, taken from frag.patientIds when the card is built. Only the group
 * title comes from the entity.
 */
class GroupPatientsClickListener implements View.OnClickListener {
    final IncreaseStatisticsFrag frag;
    final IncreaseOneEntity entity;
    final List<String> patients;
    final String patientIds;

    GroupPatientsClickListener(IncreaseStatisticsFrag frag, IncreaseOneEntity entity, List<String> patients, String patientIds) {
        this.frag = frag;
        this.entity = entity;
        this.patients = patients;
        this.patientIds = patientIds;
    }

    @Override
    public void onClick(View v) {
        PatientsActivity.start(frag.getActivity(), patientIds, entity.getGrouptitle(), patients);
    }
}
