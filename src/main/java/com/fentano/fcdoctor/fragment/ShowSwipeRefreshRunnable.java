/*
 * Starts PatientListFrag's swipe-refresh spinner when a Handler or view runs it.
 */
package com.fentano.fcdoctor.fragment;

class ShowSwipeRefreshRunnable implements Runnable {
    final PatientListFrag frag;

    ShowSwipeRefreshRunnable(PatientListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        frag.swipeContainer.setRefreshing(true);
    }
}
