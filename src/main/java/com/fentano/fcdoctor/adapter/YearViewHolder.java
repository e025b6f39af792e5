/*
 * Caches the year and total TextViews of one RevenueAdapter group row.
 */
package com.fentano.fcdoctor.adapter;

import android.widget.TextView;

class YearViewHolder{
    public TextView year;
    public  TextView revenue;

    final RevenueAdapter owner;

    YearViewHolder(RevenueAdapter owner) {
        this.owner = owner;
    }
}
