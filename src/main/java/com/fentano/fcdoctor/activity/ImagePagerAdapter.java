package com.fentano.fcdoctor.activity;

import android.graphics.Bitmap;
import android.support.v4.view.bo;
import android.view.View;
import android.view.ViewGroup;

import com.fentano.fcdoctor.view.photoview.PhotoView;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.f;
import com.nostra13.universalimageloader.core.g;
import com.nostra13.universalimageloader.core.h;
import com.nostra13.universalimageloader.core.j;

class ImagePagerAdapter extends bo {

    final ViewPagerActivity activity;

    ImagePagerAdapter(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        return instantiateImage(container, position);
    }

    @Override
    public boolean a(View view, Object object) {
        return view == object;
    }

    @Override
    public int b() {
        return activity.urls.size();
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public View instantiateImage(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setOnPhotoTapListener(new PhotoTapCloseListener(this));

        if (!g.a().b()) {
            h ilConfig = new j(activity.getApplicationContext()).a();
            g.a().a(ilConfig);
        }

        d_2 displayImageOptions = new f()
                .a(true)
                .b(true)
                .a(Bitmap.Config.ARGB_8888)
                .a();
        g.a().a((String) activity.urls.get(position), photoView, displayImageOptions, new ImagePageLoadListener(this));

        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return photoView;
    }
}
