/*
 * Stand-in for Fresco's entry point (com.facebook.drawee.backends.pipeline.Fresco). The served Fresco 0.9.0
 * can't run under Robolectric on SDK 35, so image loading hands on to Universal Image Loader.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class Fresco {

    public static void initialize(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).build());
        }
    }
}
