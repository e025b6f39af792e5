/*
 * Runnable posted to the chart fragment's srl that turns refreshing off once a reply with status
 * "ok" arrives.
 */
package com.fentano.fcdoctor.fragment;

class ADHDChartStopRefreshOnOk implements Runnable {
    final ADHDChartDataCallback owner;

    ADHDChartStopRefreshOnOk(ADHDChartDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.srl.setRefreshing(false);
    }
}
