/*
 * Wraps IncreaseStatisticsFrag.requestStatistics in a Runnable so the request can be passed
 * wherever a task is expected.
 */
package com.fentano.fcdoctor.fragment;

class IncreaseStatisticsRunnable implements Runnable {
    final IncreaseStatisticsFrag fragment;

    IncreaseStatisticsRunnable(IncreaseStatisticsFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestStatistics();
    }
}
