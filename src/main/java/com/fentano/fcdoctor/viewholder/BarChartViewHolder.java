/*
 * Holds the views of one bar chart row in a RecyclerView, and all seven public fields are ready
 * once the constructor returns.
 */
package com.fentano.fcdoctor.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class BarChartViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_title)
    public TextView tvTitle;
    @Bind(R.id.chart_bar)
    public ColumnChartView chartBar;
    @Bind(R.id.tv_title1)
    public TextView tvTitle1;
    @Bind(R.id.tv_title2)
    public TextView tvTitle2;
    @Bind(R.id.ll_bottom)
    public LinearLayout llBottom;
    @Bind(R.id.root)
    public LinearLayout root;
    @Bind(R.id.tv_toast)
    public TextView tvToast;

    public BarChartViewHolder(View view) {
        super(view);
        // Fills every @Bind field from the item view through BarChartViewHolder$$ViewBinder, and
        // throws if the layout lacks any bound id.
        ButterKnife.bind(this, view);

    }
}
