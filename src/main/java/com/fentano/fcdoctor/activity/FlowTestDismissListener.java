/*
 * Restores the flow-test activity's window to full opacity when a popup is dismissed, by setting
 * the window alpha back to 1.
 */
package com.fentano.fcdoctor.activity;

import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

class FlowTestDismissListener implements PopupWindow.OnDismissListener {

    final FlowTestActivity activity;

    FlowTestDismissListener(FlowTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1f;
        // The changed alpha only takes effect once the attributes are set back on the window.
        window.setAttributes(params);
    }
}
