/*
 * Runnable that makes the revenue list screen load its revenue data again each time it is run.
 */
package com.fentano.fcdoctor.activity;

class RevenueItemsRefreshRunnable implements Runnable {

    final RevenueItemsActivityBak activity;

    RevenueItemsRefreshRunnable(RevenueItemsActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadRevenueData();
    }
}
