/*
 * Caches PipeAdapter row views: card rows set only the first six fields, and chat-bubble rows only
 * the three chat fields.
 */
package com.fentano.fcdoctor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class PipeViewHolder {
    TextView title;
    TextView createTime;
    TextView content;
    SimpleDraweeView contentImage;
    View line;
    LinearLayout contentLayout;

    TextView chatTime;
    TextView chatContent;
    SimpleDraweeView chatImage;

    final PipeAdapter owner;

    PipeViewHolder(PipeAdapter owner) {
        this.owner = owner;
    }
}
