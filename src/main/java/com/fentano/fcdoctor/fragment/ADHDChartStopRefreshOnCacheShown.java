package com.fentano.fcdoctor.fragment;

/**
 * Posted task that clears the srl refresh spinner once the cached charts are bound. It has the
 * same effect as ADHDChartStopRefreshOnEmptyCache.
 */
class ADHDChartStopRefreshOnCacheShown implements Runnable {
    final ADHDChartFrag owner;

    ADHDChartStopRefreshOnCacheShown(ADHDChartFrag owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.srl.setRefreshing(false);
    }
}
