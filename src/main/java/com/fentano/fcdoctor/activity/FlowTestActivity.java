package com.fentano.fcdoctor.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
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
        // With a null parent, the layout_* attributes on the inflated root are not applied.
        MyFlowLayout view = (MyFlowLayout) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.flow_holder, null);
        MyFlowLayout flowContainer = view;
        int i = 0;
        // Adds 21 identical tags to fill the flow layout.
        while (i < 21) {
            TextView tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.tv_tag, null);
            tagView.setText("小儿多动症");
            flowContainer.addView(tagView);
            i++;
        }
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
        PopupWindow popup = new PopupWindow(view, -1, -2);
        popup.setContentView(view);
        popup.setFocusable(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the activity window to 40% opacity while the popup is shown.
        params.alpha = 0.4f;
        window.setAttributes(params);
        // A background drawable is needed for outside touches to dismiss the popup on older
        // platform versions.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        // Gravity 0 at offset (0, 0) places the popup at the top-left of the window.
        popup.showAtLocation(rootLayout, 0, 0, 0);
        popup.setOnDismissListener(new FlowTestDismissListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        // This is delayed because a popup cannot be shown before rootLayout is attached to a
        // window.
        new Handler().postDelayed(new FlowTestStartTask(this), 3000);
    }
}
