/*
 * Abstract screen that shows one web page. onCreate inflates activity_h5_empty, binds its views
 * and shows the loading overlay. It hides the web view and a status text, then hands them to
 * SessionChecker.initWebView with this as the ContentStateListener. Subclasses set url through
 * initUrl and fill the title view; the page loads last. showContent, showLoadingState and
 * showStatus switch between the web view, the overlay and the status text. The back view and the
 * back key step back through page history before leaving.
 */
package com.fentano.fcdoctor.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.ContentStateListener;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.EmptyViews;
import com.fentano.fcdoctor.Util.SessionChecker;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "NewApi"})
public abstract class H5BaseActivity extends BaseActivity implements View.OnClickListener, ContentStateListener {


    @Bind(R.id.back)
    RelativeLayout back;

    @Bind(R.id.title)
    TextView title;


    @Bind(R.id.wv)
    WebView wv;
    public String url;

    @Bind(R.id.root)
    RelativeLayout root;

    // Not bound by ButterKnife; onCreate adds it to root with the network-check message.
    TextView statusView;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showContent() {

        // Removes the overlay from content_layout, which BaseActivity.setContentView looked up in
        // activity_h5_empty.
        hideLoading();
        wv.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLoadingState() {
        statusView.setVisibility(View.GONE);
        showLoading();
    }

    @Override
    public void showStatus() {
        statusView.setVisibility(View.VISIBLE);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before ButterKnife.bind and showLoading, because both look up views in the
        // inflated layout.
        setContentView(R.layout.activity_h5_empty);
        ButterKnife.bind(this);

        showLoading();
        statusView = EmptyViews.addCenteredText(this, root, Constants.checkNetworkMessage);
        statusView.setVisibility(View.GONE);

        wv.setVisibility(View.GONE);
        SessionChecker.initWebView(this, wv, this);

        initUrl();
        initTitle(title);

        back.setOnClickListener(this);

        // url must be assigned before this line, in initUrl.
        wv.loadUrl(url);
    }

    public abstract void initTitle(TextView title);

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    // Subclasses set url here. It is called from onCreate after the views are bound.
    public abstract void initUrl();


    @Override
    public void onBackPressed() {
        if (wv.canGoBack()) {


            // With debugFlag set, back leaves the activity even when the page has history.
            if (Constants.debugFlag) {
                wv.stopLoading();
                super.onBackPressed();
            } else {
                wv.stopLoading();
                wv.goBack();
            }


        } else {
            wv.stopLoading();
            super.onBackPressed();
        }
    }


}
