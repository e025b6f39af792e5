/*
 * Dialog click listener that ignores which button was pressed and opens HttpHelper's download
 * dialog with the stored context.
 */
package com.fentano.fcdoctor.Util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The update dialog's button: starts the download.
 */
class AppUpdateListener implements DialogInterface.OnClickListener {
    final Context context;

    AppUpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HttpHelper.showDownloadDialog(context);
    }
}
