/*
 * Runnable the splash screen posts with a delay; running it calls routeAfterSplash.
 */
package com.fentano.fcdoctor.activity;

class WelcomeDelayTask implements Runnable {

    final WelcomeActivity activity;

    WelcomeDelayTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.routeAfterSplash();
    }
}
