/*
 * Runnable that turns the appointment fragment's swipe spinner on, the counterpart of
 * AppoitmentRefreshStopper.
 */
package com.fentano.fcdoctor.fragment;

class AppoitmentStartRefresh implements Runnable {
    final AppoitmentFrag owner;

    AppoitmentStartRefresh(AppoitmentFrag owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.swipeContainer.setRefreshing(true);
    }
}
