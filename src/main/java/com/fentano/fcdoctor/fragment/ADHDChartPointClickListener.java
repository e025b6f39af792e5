package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.activity.H5TitleAndUrl;

class ADHDChartPointClickListener implements lecho.lib.hellocharts.listener.ComboLineColumnChartOnValueSelectListener {
    final ADHDChartFrag owner;

    ADHDChartPointClickListener(ADHDChartFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onValueDeselected() {

    }

    @Override
    public void onPointValueSelected(int i, int i1, lecho.lib.hellocharts.model.PointValue value) {
        // urls is indexed by i1 in this overload and by i in the next one. An index past the end
        // of urls throws.
        H5TitleAndUrl.start(owner.getActivity(), owner.getArguments().getString("title"), owner.urls.get(i1));
    }

    @Override
    public void onColumnValueSelected(int i, int i1, lecho.lib.hellocharts.model.SubcolumnValue value) {
        H5TitleAndUrl.start(owner.getActivity(), owner.getArguments().getString("title"), owner.urls.get(i));
    }
}
