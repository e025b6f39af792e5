package com.fentano.fcdoctor.fragment;

/**
 * Posted task that clears the srl refresh spinner.
 */
class ADHDChartStopRefreshA implements Runnable {
    final ADHDChartFrag owner;

    ADHDChartStopRefreshA(ADHDChartFrag owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.srl.setRefreshing(false);
    }
}
