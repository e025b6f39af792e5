/*
 * Full-screen image viewer that pages through a list of image URLs. start packs the thumbnail and
 * full URL lists and the starting position into an intent; onCreate reads them back, attaches an
 * ImagePagerAdapter, jumps to the start position and shows a page label of position plus one over
 * the URL count, updated on each page change. The progress bar starts visible and is toggled by
 * the adapter's image load listener.
 */
package com.fentano.fcdoctor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.base.BaseActivity;
import com.fentano.fcdoctor.view.HackyViewPager;
import com.fentano.fcdoctor.view.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private TextView pageText;

    private List<String> thumbUrls;
    public CircularProgressBar progressBar;
    /**
     * Full-size URLs; their count is the second number of the page label.
     */
    List<String> urls;
    private int currentPosition;


    /**
     * Opens the image viewer showing the image at the given position.
     */
    public static void start(Context context, List<String> thumbUrls, List<String> urls, int position) {
        Intent intent = new Intent(context, ViewPagerActivity.class);
        // The casts require ArrayList instances; a List of any other class throws
        // ClassCastException here.
        intent.putStringArrayListExtra("thumb_urls", (ArrayList<String>) thumbUrls);
        intent.putStringArrayListExtra("urls", (ArrayList<String>) urls);
        intent.putExtra("pos", position);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.zoomin, 0);
    }

    private boolean hasHackyViewPager() {
        return viewPager != null && viewPager instanceof HackyViewPager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so with 5 urls the third page reads 3/5.
        pageText.setText((position + 1) + "/" + urls.size());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);

        Intent intent = getIntent();
        thumbUrls = intent.getStringArrayListExtra("thumb_urls");
        urls = intent.getStringArrayListExtra("urls");
        // Defaults to the first image when the intent carries no position.
        currentPosition = intent.getIntExtra("pos", 0);
        // The layout's view_pager must be a HackyViewPager, or this cast throws.
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        progressBar = (CircularProgressBar) findViewById(R.id.progressbar);
        // Stays visible until ImagePageLoadListener reports a completed load.
        progressBar.setVisibility(View.VISIBLE);
        pageText = (TextView) findViewById(R.id.page_text);

        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this);
        viewPager.setAdapter(imagePagerAdapter);
        // Set after the adapter so the position exists; ViewPager clamps a position outside the
        // list to its nearest end.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(this);
        // The page listener is added after setCurrentItem and so misses the first position, which
        // is why the label is set directly here.
        pageText.setText((currentPosition + 1) + "/" + urls.size());
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (hasHackyViewPager()) {

        }
        super.onSaveInstanceState(outState);
    }
}
