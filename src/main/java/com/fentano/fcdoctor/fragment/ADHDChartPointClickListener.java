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
    public void onPointValueSelected(int lineIndex, int pointIndex, lecho.lib.hellocharts.model.PointValue value) {
        // urls is indexed by the point here and by the column in the next one. An index past the
        // end of urls throws.
        H5TitleAndUrl.start(owner.getActivity(), owner.getArguments().getString("title"), owner.urls.get(pointIndex));
    }

    @Override
    public void onColumnValueSelected(int columnIndex, int subcolumnIndex, lecho.lib.hellocharts.model.SubcolumnValue value) {
        H5TitleAndUrl.start(owner.getActivity(), owner.getArguments().getString("title"), owner.urls.get(columnIndex));
    }
}
