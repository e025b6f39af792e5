/*
 * Carries the views of a right-side text chat row. Unlike the left-side text row, it also has a
 * failure text next to the progress bar, and ChatItemRTxtViewHolder$$ViewBinder fills all five
 * fields.
 */
package com.fentano.fcdoctor.viewholder;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.DraweeView;
import com.fentano.fcdoctor.R;

/**
 * 聊天布局 右边
 */

public class ChatItemRTxtViewHolder extends BaseViewHolder {
    @Bind(R.id.chip_time)
    public TextView chipTime;
    @Bind(R.id.chip_face)
    public DraweeView chipFace;
    @Bind(R.id.text_progress)
    public ProgressBar textProgress;
    @Bind(R.id.text_fail)
    public TextView textFail;
    @Bind(R.id.chip_content)
    public TextView chipContent;
}
