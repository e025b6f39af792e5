package com.fentano.fcdoctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout holding rows that are added in code (menu rows, form rows).
 */
public class NoMoveLinear extends LinearLayout {

    public NoMoveLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
