/*
 * Test screen that shows a full-width popup holding 21 tag labels in a MyFlowLayout. onCreate
 * keeps the root layout and posts FlowTestStartTask to run after 3000 ms. showTagPopup builds the
 * popup, dims the activity window to 0.4 alpha and shows the popup over rootLayout's window.
 * FlowTestDismissListener is registered to run when the popup closes.
 */
package com.fentano.fcdoctor.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.base.BaseActivity;
import com.fentano.fcdoctor.view.MyFlowLayout;

public class FlowTestActivity extends BaseActivity {
    private RelativeLayout rootLayout;

    final void showTagPopup() {
        MyFlowLayout view = (MyFlowLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.flow_holder, null);
        int i = 0;
        // Adds 21 copies of the same tag label, each inflated fresh because a view can have only
        // one parent.
        while (i < 21) {
            TextView tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.tv_tag, null);
            tagView.setText("小儿多动症");
            view.addView(tagView);
            i++;
        }
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setContentView(view);
        popup.setFocusable(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Lowers the whole activity window's alpha to dim the screen behind the popup. Nothing in
        // this method restores it.
        params.alpha = 0.4f;
        window.setAttributes(params);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup on older platform versions.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        // No gravity at offset (0, 0) places the popup at the top-left of the window.
        popup.showAtLocation(rootLayout, Gravity.NO_GRAVITY, 0, 0);
        // The listener is attached after the popup is shown, but it is still in place before any
        // dismissal on this thread can happen.
        popup.setOnDismissListener(new FlowTestDismissListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow);
        // rootLayout must be set here because showTagPopup uses it as the anchor whose window the
        // popup attaches to. Showing a popup needs that window to be attached, which is not yet
        // the case during onCreate.
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        new Handler().postDelayed(new FlowTestStartTask(this), 3000);
    }
}
