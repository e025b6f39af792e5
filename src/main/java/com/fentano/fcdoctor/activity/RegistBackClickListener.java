/*
 * Click listener for the registration screen that acts like the back key by calling the activity's
 * onBackPressed.
 */
package com.fentano.fcdoctor.activity;

import android.view.View;

class RegistBackClickListener implements View.OnClickListener {

    final RegistActiviity activity;

    RegistBackClickListener(RegistActiviity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
