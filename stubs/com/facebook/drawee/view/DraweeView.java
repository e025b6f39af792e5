/*
 * Stand-in for Fresco's DraweeView: an ImageView.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Unlike Fresco's generic DraweeView, this class has no hierarchy or controller and only the
 * layout-inflation constructor.
 */
public class DraweeView extends ImageView {

    public DraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
