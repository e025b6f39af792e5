/*
 * Feeds a ViewPager with the fragments in the owning activity's fragments list and labels each tab
 * with the title at the same index in the titles list given at construction. The page count comes
 * from the fragments list, so titles needs at least as many entries as there are fragments for
 * getPageTitle to succeed at every position.
 */
package com.fentano.fcdoctor.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

class PatientOneTabPagerAdapter extends FragmentPagerAdapter {

    final PatientOneTabActivity activity;
    final List<String> titles;

    PatientOneTabPagerAdapter(PatientOneTabActivity activity, FragmentManager fragmentManager, List<String> titles) {
        super(fragmentManager);
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
