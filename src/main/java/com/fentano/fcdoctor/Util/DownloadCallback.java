package com.fentano.fcdoctor.Util;

/**
 * Told each time a page loaded for caching has finished.
 */
public interface DownloadCallback {
    void onDownloadProgress();
}
