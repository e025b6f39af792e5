package com.fentano.fcdoctor.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Exposes a view's top margin as the property "margintop", so an ObjectAnimator can animate it.
 * The view's layout params must be MarginLayoutParams.
 */
public class ViewWrapper {
    private View target;

    public ViewWrapper(View target) {
        this.target = target;
    }

    public int getMargintop() {
        return ((ViewGroup.MarginLayoutParams) target.getLayoutParams()).topMargin;
    }

    public void setMargintop(int margintop) {
        ((ViewGroup.MarginLayoutParams) target.getLayoutParams()).topMargin = margintop;
        target.requestLayout();
    }
}
