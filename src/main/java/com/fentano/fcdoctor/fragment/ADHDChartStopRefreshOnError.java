/*
 * Runnable that ADHDChartDataCallback posts to the chart fragment's srl after a failed data
 * request, turning its refreshing state off.
 */
package com.fentano.fcdoctor.fragment;

class ADHDChartStopRefreshOnError implements Runnable {
    final ADHDChartDataCallback owner;

    ADHDChartStopRefreshOnError(ADHDChartDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.srl.setRefreshing(false);
    }
}
