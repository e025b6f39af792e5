package com.fentano.fcdoctor.base;

import android.os.Bundle;

/**
 * A fragment that names its own request tag: subclasses set tag in initData, which onCreate calls,
 * so their requests carry it and onPause cancels them by it.
 */
public abstract class BaseFragmentWithTag extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only after the base step, including setHasOptionsMenu(true), has finished.
        initData();

    }
    public abstract void initData();

}
