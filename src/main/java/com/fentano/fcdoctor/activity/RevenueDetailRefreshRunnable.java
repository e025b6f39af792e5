/*
 * Runnable that asks the revenue detail screen to request its data again each time it is run.
 */
package com.fentano.fcdoctor.activity;

class RevenueDetailRefreshRunnable implements Runnable {

    final RevenueDetailActivity activity;

    RevenueDetailRefreshRunnable(RevenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestDetail();
    }
}
