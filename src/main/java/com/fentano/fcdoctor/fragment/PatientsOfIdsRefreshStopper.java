/*
 * Runnable that PatientsOfIdsLoadMoreCallback posts after a failed page request; it turns off the
 * fragment's swipe refreshing spinner through the callback's frag field.
 */
package com.fentano.fcdoctor.fragment;

class PatientsOfIdsRefreshStopper implements Runnable {
    final PatientsOfIdsLoadMoreCallback callback;

    PatientsOfIdsRefreshStopper(PatientsOfIdsLoadMoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.frag.swipeContainer.setRefreshing(false);
    }
}
