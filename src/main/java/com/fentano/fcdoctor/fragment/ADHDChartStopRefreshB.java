package com.fentano.fcdoctor.fragment;

/**
 * Posted task that clears the srl refresh spinner. It has the same effect as
 * ADHDChartStopRefreshA.
 */
class ADHDChartStopRefreshB implements Runnable {
    final ADHDChartFrag owner;

    ADHDChartStopRefreshB(ADHDChartFrag owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.srl.setRefreshing(false);
    }
}
