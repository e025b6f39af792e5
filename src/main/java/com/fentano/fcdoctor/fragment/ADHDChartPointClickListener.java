package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.activity.H5TitleAndUrl;

class ADHDChartPointClickListener implements lecho.lib.hellocharts.d.c {
    final ADHDChartFrag owner;

    ADHDChartPointClickListener(ADHDChartFrag owner) {
        this.owner = owner;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int i, int i1, lecho.lib.hellocharts.model.m value) {
        // urls is indexed by i1 in this overload and by i in the next one. An index past the end
        // of urls throws.
        H5TitleAndUrl.a(owner.h(), owner.g().getString("title"), owner.urls.get(i1));
    }

    @Override
    public void a(int i, int i1, lecho.lib.hellocharts.model.o value) {
        H5TitleAndUrl.a(owner.h(), owner.g().getString("title"), owner.urls.get(i));
    }
}
