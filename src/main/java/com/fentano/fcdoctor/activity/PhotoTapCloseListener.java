/*
 * Closes the image viewer when the photo is tapped, by calling onBackPressed on the pager
 * adapter's activity; where the tap landed is ignored.
 */
package com.fentano.fcdoctor.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapCloseListener implements PhotoViewAttacher.OnPhotoTapListener {

    final ImagePagerAdapter pagerAdapter;

    PhotoTapCloseListener(ImagePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        pagerAdapter.activity.onBackPressed();
    }
}
