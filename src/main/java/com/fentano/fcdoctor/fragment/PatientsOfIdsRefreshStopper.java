package com.fentano.fcdoctor.fragment;

/**
 * Posted task that reaches the fragment through the callback's owner and only clears its spinner.
 */
class PatientsOfIdsRefreshStopper implements Runnable {
    final PatientsOfIdsCallback owner;

    PatientsOfIdsRefreshStopper(PatientsOfIdsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.swipeContainer.setRefreshing(false);
    }
}
