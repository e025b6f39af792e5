/*
 * Runnable that makes the application request its push app id and key from the server when run.
 */
package com.fentano.fcdoctor.application;

class AppKeyRequestRunnable implements Runnable {

    final MyApplication application;

    AppKeyRequestRunnable(MyApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        application.requestAppKey();
    }
}
