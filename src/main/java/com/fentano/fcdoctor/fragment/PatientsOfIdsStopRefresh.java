package com.fentano.fcdoctor.fragment;

/**
 * Posted task that clears the swipe spinner of the fragment it holds.
 */
class PatientsOfIdsStopRefresh implements Runnable {
    final PatientsOfIdsFrag owner;

    PatientsOfIdsStopRefresh(PatientsOfIdsFrag owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.swipeContainer.setRefreshing(false);
    }
}
