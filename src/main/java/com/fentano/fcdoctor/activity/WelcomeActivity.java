/*
 * Splash screen that decides where the app goes next. 2500 ms after onStart, routeAfterSplash
 * reads the network type: for type 0 it opens login if the never-login preference is "0", its
 * default, or the main screen otherwise, then finishes; for any other type it asks the server for
 * doctor info and lets the session callbacks choose, with one retry after a network failure.
 */
package com.fentano.fcdoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.NetworkStatus;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.base.BaseActivity;
import com.squareup.okhttp.FormEncodingBuilder;
import com.umeng.analytics.MobclickAgent;

public class WelcomeActivity extends BaseActivity {

    final void routeAfterSplash() {
        int connectedType = NetworkStatus.getNetworkType(this);
        if (connectedType == 0) {
            String value = PreferenceHelper.getString(Constants.neverLoginKey, "0");
            if ("0".equals(value)) {
                LoginActivity.start(this);
            } else {
                MainActivity.launch(this);
            }
            finish();
        } else {
            requestSession();
        }
    }

    private void requestSession() {
        FormEncodingBuilder form = HttpHelper.newForm();
        HttpHelper.postForm(this, Constants.doctorInfoUrl, form, new WelcomeSessionCheckCallback(this));
    }

    /**
     * Same request as requestSession but with the retry callback, which sends the user to login on
     * failure instead of trying again.
     */
    final void retryRequestSession() {
        FormEncodingBuilder form = HttpHelper.newForm();
        HttpHelper.postForm(this, Constants.doctorInfoUrl, form, new WelcomeSessionRetryCallback(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // An intent brought to the front finishes the splash without setting its layout.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.activity_welcome);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart posts its own delayed routing task.
        new Handler().postDelayed(new WelcomeDelayTask(this), 2500);
    }

}
