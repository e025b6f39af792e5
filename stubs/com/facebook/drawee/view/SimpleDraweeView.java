/*
 * Stand-in for Fresco's SimpleDraweeView: shows the image at a URI, loaded by Universal Image Loader.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SimpleDraweeView extends DraweeView {

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        Fresco.initialize(getContext());
        ImageLoader.getInstance().displayImage(uri.toString(), this);
    }
}
