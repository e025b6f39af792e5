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
        // Runs a second after the list shows: the user may have left, and the view gone, by then.
        if (owner.getView() == null) return;
        owner.swipeContainer.setRefreshing(false);
    }
}
