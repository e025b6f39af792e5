/*
 * Maps the tapped filter button's label to a writer code on the chart fragment, then reloads the
 * data and moves the selected styling to this button.
 */
package com.fentano.fcdoctor.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Button;

class ADHDChartWriterFilterClickListener implements View.OnClickListener {
    final ADHDChartFrag owner;
    final Button button;

    ADHDChartWriterFilterClickListener(ADHDChartFrag owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        String buttonText = button.getText().toString();
        // Only the six labels below are matched; any other text leaves writer at its previous
        // value, yet the log, reload and restyle below still run.
        switch (buttonText) {
            case "全部":
                owner.writer = "all";
                break;
            case "老师":
                owner.writer = "teacher";
                break;
            case "父亲":
                owner.writer = "father";
                break;
            case "母亲":
                owner.writer = "mother";
                break;
            case "未知":
                owner.writer = "unknow";
                break;
            case "其他":
                owner.writer = "other";
                break;
        }
        Log.d("writerSel", owner.writer);
        owner.requestData();
        // Styles are reset by updateButtonStyles before selectButton runs, so the marking on this
        // button is applied last and is not undone.
        owner.updateButtonStyles();
        owner.selectButton(button);
    }
}
