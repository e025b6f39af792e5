/*
 * Holds the views of a chat row for a left-side image message, and its four public fields stay
 * null until ChatItemLImgViewHolder$$ViewBinder.bind assigns them.
 */
package com.fentano.fcdoctor.viewholder;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fentano.fcdoctor.R;

/**
 * 聊天布局 左边图片布局
 */

public class ChatItemLImgViewHolder extends BaseViewHolder {
    @Bind(R.id.chip_time)
    public TextView chipTime;
    @Bind(R.id.chip_face)
    public DraweeView chipFace;
    @Bind(R.id.text_progress)
    public ProgressBar textProgress;
    @Bind(R.id.chip_img)
    public SimpleDraweeView chipImg;
}
