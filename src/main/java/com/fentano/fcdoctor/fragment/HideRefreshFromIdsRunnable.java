/*
 * Stops the swipe-refresh spinner of the PatientsOfIdsFrag that owns the given IdsCallback;
 * IdsCallback posts it after a failed request.
 */
package com.fentano.fcdoctor.fragment;

class HideRefreshFromIdsRunnable implements Runnable {
    final IdsCallback callback;

    HideRefreshFromIdsRunnable(IdsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.frag.swipeContainer.setRefreshing(false);
    }
}
