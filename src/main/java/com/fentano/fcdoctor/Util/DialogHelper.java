package com.fentano.fcdoctor.Util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentano.fcdoctor.R;

/**
 * The loading overlay of a screen and the progress dialog whose text is updated while it shows.
 */
public class DialogHelper {
    /**
     * Adds a spinner centred in an overlay that fills the layout, and returns the overlay.
     */
    public static LinearLayout addLoadingView(Context context, RelativeLayout layout) {
        LinearLayout loadingView = new LinearLayout(context);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.addView(new ProgressBar(context));
        layout.addView(loadingView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        return loadingView;
    }

    /**
     * The dialog of ProgressDialogs; its text view is handed to the callback.
     */
    public static AlertDialog createProgressDialog(Context context, String message, ProgressViewCallback callback) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.relative_progress, null);
        TextView txt = (TextView) layout.findViewById(R.id.text_toast);
        txt.setText(message);
        callback.setProgressText(txt);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
