package com.fentano.fcdoctor.Util;

import android.widget.TextView;

/**
 * Receives the text view of a progress dialog, so the progress can be written into it later.
 */
public interface ProgressViewCallback {
    void setProgressText(TextView textView);
}
