/*
 * Represents one message shown at the top of the screen. The constructor builds a centred, white,
 * 14 sp TextView with a green background, or a red one for the ERROR style. show passes the toast
 * to the shared ToastHandler queue. The handler reads the activity, container and view through the
 * getters to animate the toast, then calls dismiss, which detaches the view and clears those
 * references.
 */
package com.fentano.fcdoctor.Util.xotast;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TopToast {
    public enum Style {
        NORMAL,
        ERROR
    }
    /**
     * Set to null by dismiss; ToastHandler treats a toast with a null activity as already gone.
     */
    private Activity activity;
    private ViewGroup container;
    private View view;
    private Style style;
    private String text;

    private TopToast(Activity activity, ViewGroup container, Style style, String text) {
        this.activity = activity;
        this.container = container;
        this.style = style;
        this.text = text;

        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int color = ContextCompat.getColor(activity, android.R.color.holo_green_light);
        if(style == Style.ERROR) {
            color = ContextCompat.getColor(activity, android.R.color.holo_red_light);
        }
        textView.setBackgroundColor(color);


        view = textView;
    }

    public static TopToast create(Activity activity, ViewGroup container, Style style, String text) {
        return new TopToast(activity, container, style, text);
    }

    public void show() {
        // Returns at once; the toast appears later, when the handler processes its messages.
        ToastHandler.getInstance().enqueue(this);
    }

    public void dismiss() {
        activity = null;
        // The view is removed before the fields are cleared, because removeView needs both
        // container and view.
        container.removeView(view);
        container = null;
        text = null;
        view = null;
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public View getView() {
        return view;
    }


}
