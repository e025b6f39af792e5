package com.fentano.fcdoctor.fragment;

class HideRefreshRunnable implements Runnable {
    final PatientsOfIdsFrag frag;

    HideRefreshRunnable(PatientsOfIdsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // Posted after the adapter is set in showPatientList.
        frag.swipeContainer.setRefreshing(false);
    }
}
