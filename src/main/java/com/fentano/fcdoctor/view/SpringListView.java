package com.fentano.fcdoctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView used for the answer sheet history.
 */
public class SpringListView extends ListView {

    public SpringListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
