/*
 * Carries the time, avatar, message text and progress bar views of a left-side text chat row, and
 * ChatItemLTxtViewHolder$$ViewBinder.bind assigns them.
 */
package com.fentano.fcdoctor.viewholder;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.DraweeView;
import com.fentano.fcdoctor.R;

/**
 * 聊天布局 左边
 */

public class ChatItemLTxtViewHolder extends BaseViewHolder {
    @Bind(R.id.chip_time)
    public TextView chipTime;
    @Bind(R.id.chip_face)
    public DraweeView chipFace;
    @Bind(R.id.chip_content)
    public TextView chipContent;
    @Bind(R.id.text_progress)
    public ProgressBar textProgress;
}
