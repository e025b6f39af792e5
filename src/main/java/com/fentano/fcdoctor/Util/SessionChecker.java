package com.fentano.fcdoctor.Util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web session of the app's pages: set up the WebViews and drop the session on the login
 * screen.
 */
public class SessionChecker {
    /**
     * The login screen starts a new session, so the cookies the web pages kept are dropped.
     */
    public static void clearCookies() {
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Page start shows the loading state, page end the content, a load error the status text.
     */
    public static void initWebView(Activity activity, WebView webView, final ContentStateListener listener) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                listener.showLoadingState();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                listener.showContent();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                listener.showStatus();
            }
        });
    }

    /**
     * For pages loaded to be cached: the cache is used before the network, and the callback runs
     * once for each url that finishes, even when the WebView reports the end more than once.
     */
    public static void configureWebView(Activity activity, WebView webView, final DownloadCallback callback) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new WebViewClient() {
            private String finishedUrl;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                finishedUrl = null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!url.equals(finishedUrl)) {
                    finishedUrl = url;
                    callback.onDownloadProgress();
                }
            }
        });
    }
}
