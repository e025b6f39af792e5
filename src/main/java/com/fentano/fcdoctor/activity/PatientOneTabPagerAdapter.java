package com.fentano.fcdoctor.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.ae;
import android.support.v4.app.v;
import android.view.ViewGroup;

import java.util.List;

class PatientOneTabPagerAdapter extends ae {

    final PatientOneTabActivity activity;
    final List titles;

    PatientOneTabPagerAdapter(PatientOneTabActivity activity, v fragmentManager, List titles) {
        super(fragmentManager);
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public Fragment a(int position) {
        return (Fragment) activity.fragments.get(position);
    }

    @Override
    public CharSequence c(int position) {
        return (CharSequence) titles.get(position);
    }

    @Override
    public int b() {
        return activity.fragments.size();
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        super.a(container, position, object);
    }
}
