package com.fentano.fcdoctor.fragment;

/**
 * Posted task that clears the swipe spinner once the list is shown, like AppoitmentRefreshStopper.
 */
class AppoitmentDelayedRefreshStopper implements Runnable {
    final AppoitmentFrag owner;

    AppoitmentDelayedRefreshStopper(AppoitmentFrag owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs a second after the list shows: the user may have left, and the view gone, by then.
        if (owner.getView() == null) return;
        owner.swipeContainer.setRefreshing(false);
    }
}
