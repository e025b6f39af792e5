/*
 * Submit listener that makes the clicked view unclickable before calling submit, blocking repeat
 * taps until something makes it clickable again.
 */
package com.fentano.fcdoctor.activity;

import android.view.View;

class RegistSubmitClickListener implements View.OnClickListener {

    final RegistActiviity activity;

    RegistSubmitClickListener(RegistActiviity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setClickable(false);
        activity.submit();
    }
}
