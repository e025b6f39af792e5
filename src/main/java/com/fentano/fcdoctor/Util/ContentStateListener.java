package com.fentano.fcdoctor.Util;

/**
 * Told what a web page screen should show: the page, the loading overlay or the status text.
 */
public interface ContentStateListener {
    void showContent();

    void showLoadingState();

    void showStatus();
}
