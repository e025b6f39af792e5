package com.fentano.fcdoctor.fragment;

/**
 * Posted task that clears the srl refresh spinner when offline and nothing is cached.
 */
class ADHDChartStopRefreshOnEmptyCache implements Runnable {
    final ADHDChartFrag owner;

    ADHDChartStopRefreshOnEmptyCache(ADHDChartFrag owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.srl.setRefreshing(false);
    }
}
