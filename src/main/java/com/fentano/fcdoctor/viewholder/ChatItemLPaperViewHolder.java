/*
 * Keeps the views of a chat row that carries a paper item: time, avatar, content text, progress
 * bar and a root layout, all assigned by ChatItemLPaperViewHolder$$ViewBinder.
 */
package com.fentano.fcdoctor.viewholder;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.DraweeView;
import com.fentano.fcdoctor.R;

/**
 * 试卷
 */

public class ChatItemLPaperViewHolder extends BaseViewHolder {
    @Bind(R.id.chip_time)
    public TextView chipTime;
    @Bind(R.id.chip_face)
    public DraweeView chipFace;
    @Bind(R.id.text_progress)
    public ProgressBar textProgress;
    @Bind(R.id.chip_content)
    public TextView chipContent;
    @Bind(R.id.root)
    RelativeLayout root;
}
