/*
 * Opens a web page of revenue items inside H5BaseActivity and fills in its hooks: initTitle shows
 * the title extra, and initUrl picks the page address from the intent extras.
 */
package com.fentano.fcdoctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.application.MyApplication;
import com.fentano.fcdoctor.base.H5BaseActivity;

public class RevenueItemsActivity extends H5BaseActivity {
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initTitle(TextView textView) {
        textView.setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, RevenueItemsActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    private void readIntentExtras() {
        title = getIntent().getStringExtra("title");
        // url is a field of H5BaseActivity, and this assigns it directly.
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initUrl() {
        readIntentExtras();
        // fall back to the revenue list page with the current token
        if (TextUtils.isEmpty(url) || !url.contains("token")) {
            url = Constants.revenueListUrl + "?token=" + MyApplication.getInstance().token;
        }
    }
}
