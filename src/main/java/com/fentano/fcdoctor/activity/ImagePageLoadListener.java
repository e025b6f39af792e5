/*
 * Image-loading listener for the image pager that drives the viewer activity's single progress
 * bar: it shows the bar when a load starts and hides it when a load completes.
 */
package com.fentano.fcdoctor.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImagePageLoadListener implements ImageLoadingListener {

    final ImagePagerAdapter pagerAdapter;

    ImagePageLoadListener(ImagePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The bar is reached through the adapter's activity, so all pages share one indicator.
        pagerAdapter.activity.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * A cancelled load leaves the progress bar as it is.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    /**
     * A failed load also leaves the bar in its current state.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        pagerAdapter.activity.progressBar.setVisibility(View.GONE);
    }
}
