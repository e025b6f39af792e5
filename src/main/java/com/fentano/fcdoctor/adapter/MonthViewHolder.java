/*
 * Caches the month and amount TextViews of one RevenueAdapter child row.
 */
package com.fentano.fcdoctor.adapter;

import android.widget.TextView;

class MonthViewHolder {
    public TextView month;
    public  TextView monthRevenue;

    final RevenueAdapter owner;

    MonthViewHolder(RevenueAdapter owner) {
        this.owner = owner;
    }
}
