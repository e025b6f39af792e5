package com.fentano.fcdoctor.activity;

/**
 * Wraps the activity's showTagPopup so it can be posted to a Handler.
 */
class FlowTestStartTask implements Runnable {

    final FlowTestActivity activity;

    FlowTestStartTask(FlowTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showTagPopup();
    }
}
