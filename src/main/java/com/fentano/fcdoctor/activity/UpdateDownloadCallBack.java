/*
 * Follows an APK update download for the main activity. Progress ticks go to
 * updateDownloadProgress; a finished download clears notification 18 and is handed to installApk.
 * A failure prints the trace, shows a snackbar asking the user to check the network, and also
 * clears that notification. onSuccess casts its result to File, so the download must deliver a
 * file.
 */
package com.fentano.fcdoctor.activity;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

import com.fentano.fcdoctor.Util.xotast.ToastHelper;

class UpdateDownloadCallBack extends AjaxCallBack {

    final MainActivity activity;

    UpdateDownloadCallBack(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        handleDownloadedFile((File) o);
    }

    public void handleDownloadedFile(File file) {
        super.onSuccess(file);

        activity.notificationManager.cancel(18);
        activity.installApk(file);
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        activity.updateDownloadProgress(count, current);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        t.printStackTrace();
        ToastHelper.showSnackbar(activity.contentLayout, "更新失败，请检查网络连接");

        activity.notificationManager.cancel(18);
    }
}
