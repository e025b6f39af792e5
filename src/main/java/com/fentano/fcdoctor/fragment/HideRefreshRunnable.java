package com.fentano.fcdoctor.fragment;

/**
 * Posted task that clears the swipe spinner of the fragment it holds.
 */
class HideRefreshRunnable implements Runnable {
    final PatientsOfIdsFrag frag;

    HideRefreshRunnable(PatientsOfIdsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // Posted after the adapter is set in showPatientList, and on an error reply to a further
        // page in handleMorePatients.
        frag.swipeContainer.setRefreshing(false);
    }
}
