package com.fentano.fcdoctor.fragment;

/**
 * Posted task that clears the swipe spinner, with the same effect as AppoitmentRefreshStopper.
 */
class AppoitmentRefreshStopperAlt implements Runnable {
    final AppoitmentFrag owner;

    AppoitmentRefreshStopperAlt(AppoitmentFrag owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.swipeContainer.setRefreshing(false);
    }
}
