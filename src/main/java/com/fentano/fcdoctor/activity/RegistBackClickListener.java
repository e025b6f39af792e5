package com.fentano.fcdoctor.activity;

import android.view.View;

class RegistBackClickListener implements View.OnClickListener {

    final RegistActiviity activity;

    RegistBackClickListener(RegistActiviity activiity) {
        this.activity = activiity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
