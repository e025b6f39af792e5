/*
 * Runnable that reloads the first page of pipes through loadFirstPage when it runs.
 */
package com.fentano.fcdoctor.fragment;

class PipeFragRefreshRunnable implements Runnable {
    final PipeFragNew owner;

    PipeFragRefreshRunnable(PipeFragNew owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadFirstPage();
    }
}
