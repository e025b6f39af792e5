package com.fentano.fcdoctor.base;

import android.os.Bundle;

public abstract class BaseFragmentWithTag extends BaseFragment {

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // Runs only after the base step, including c(true), has finished.
        initData();

    }
    public abstract void initData();

}
