/*
 * Opens a web page for a tapped chart point: the point's index along its line picks the URL from
 * the fragment's urls list, and the fragment's "title" argument titles the page.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.activity.H5TitleAndUrl;

class ADHDChartLinePointClickListener implements lecho.lib.hellocharts.listener.LineChartOnValueSelectListener {
    final ADHDChartFrag frag;

    ADHDChartLinePointClickListener(ADHDChartFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onValueSelected(int seriesIndex, int valueIndex, lecho.lib.hellocharts.model.PointValue value) {
        // The series index is ignored, so every line maps the same point index to the same URL.
        H5TitleAndUrl.start(frag.getActivity(), frag.getArguments().getString("title"), frag.urls.get(valueIndex));
    }

    @Override
    public void onValueDeselected() {

    }
}
