package com.fentano.fcdoctor.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fentano.fcdoctor.base.H5BaseActivity;

/**
 * Web page screen that shows the title and opens the URL passed to start.
 */
public class H5TitleAndUrl extends H5BaseActivity {

    @Override
    public void initTitle(TextView textView) {
        textView.setText(getIntent().getStringExtra("title"));
    }

    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, H5TitleAndUrl.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    public void initUrl() {
        // url is inherited from H5BaseActivity, which loads it after this call.
        url = getIntent().getStringExtra("url");
    }
}
