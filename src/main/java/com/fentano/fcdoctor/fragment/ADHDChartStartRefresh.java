/*
 * Posted task that turns on the fragment's srl refresh spinner when it runs.
 */
package com.fentano.fcdoctor.fragment;

class ADHDChartStartRefresh implements Runnable {
    final ADHDChartFrag frag;

    ADHDChartStartRefresh(ADHDChartFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        frag.srl.setRefreshing(true);
    }
}
