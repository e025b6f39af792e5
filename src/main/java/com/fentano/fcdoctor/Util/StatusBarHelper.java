package com.fentano.fcdoctor.Util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

/**
 * Tints the status bar (Android 5.0 and later; older versions keep their bar).
 */
public class StatusBarHelper {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
