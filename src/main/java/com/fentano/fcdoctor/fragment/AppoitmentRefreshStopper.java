/*
 * Runnable that turns off the refreshing spinner of the appointment fragment's swipe container
 * when run.
 */
package com.fentano.fcdoctor.fragment;

class AppoitmentRefreshStopper implements Runnable {
    final AppoitmentFrag owner;

    AppoitmentRefreshStopper(AppoitmentFrag owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.swipeContainer.setRefreshing(false);
    }
}
