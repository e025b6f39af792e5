/*
 * Callback for the update apk download, built with a progress bar and a context. Each loading
 * report goes to HttpHelper.updateProgress, a finished file goes to HttpHelper.installApk, and a
 * failure shows a short toast asking the user to check the network.
 */
package com.fentano.fcdoctor.Util;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Download of the update apk: moves the progress bar, installs the file when it is complete.
 */
class ApkDownloadCallback extends AjaxCallBack<File> {
    final ProgressBar progressBar;
    final Context context;

    ApkDownloadCallback(ProgressBar progressBar, Context context) {
        this.progressBar = progressBar;
        this.context = context;
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        // count and current are passed on unchanged, so HttpHelper decides how they map onto the
        // bar.
        HttpHelper.updateProgress(count, current, progressBar);
    }

    @Override
    public void onSuccess(File file) {
        super.onSuccess(file);
        HttpHelper.installApk(file, context);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Toast.makeText(context, "更新失败，请检查网络连接", Toast.LENGTH_SHORT).show();
    }
}
