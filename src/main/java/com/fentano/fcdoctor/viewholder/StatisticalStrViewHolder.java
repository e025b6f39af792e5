package com.fentano.fcdoctor.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.fentano.fcdoctor.R;

/**
 * Holds the rows container of view_statistical_cnt. Each row is a LinearLayout of a count and a
 * title TextView.
 */
public class StatisticalStrViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout llCnts;

    public StatisticalStrViewHolder(View view) {
        super(view);
        llCnts = (LinearLayout) view.findViewById(R.id.ll_cnts);
    }
}
