package com.fentano.fcdoctor.fragment;

class ShowRefreshRunnable implements Runnable {
    final ADHDChartFrag frag;

    ShowRefreshRunnable(ADHDChartFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // Acts on ADHDChartFrag's srl, not on a patient list spinner.
        frag.srl.setRefreshing(true);
    }
}
