/*
 * Supplies a ViewPager with one zoomable PhotoView page per entry in the owning activity's urls
 * list. Pages are built on demand by instantiateImage, which attaches a tap listener, starts an
 * asynchronous load of that page's URL and adds the view to the container. The view is also the
 * key object the pager tracks, so isViewFromObject compares by identity and destroyItem removes
 * that same view.
 */
package com.fentano.fcdoctor.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import uk.co.senab.photoview.PhotoView;

class ImagePagerAdapter extends PagerAdapter {

    final ViewPagerActivity activity;

    ImagePagerAdapter(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateImage(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return activity.urls.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public View instantiateImage(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setOnPhotoTapListener(new PhotoTapCloseListener(this));

        // The loader is a shared singleton that must be configured before displayImage runs, so
        // the first page built initialises it with default settings from the application context.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration ilConfig = new ImageLoaderConfiguration.Builder(activity.getApplicationContext()).build();
            ImageLoader.getInstance().init(ilConfig);
        }

        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        ImageLoader.getInstance().displayImage(activity.urls.get(position), photoView, displayImageOptions, new ImagePageLoadListener(this));

        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return photoView;
    }
}
