package com.fentano.fcdoctor.base;

import android.os.Bundle;

public abstract class BaseFragmentWithTag extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only after the base step, including setHasOptionsMenu(true), has finished.
        initData();

    }
    public abstract void initData();

}
