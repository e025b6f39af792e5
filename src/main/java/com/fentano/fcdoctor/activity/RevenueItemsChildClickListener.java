/*
 * Opens the revenue detail screen for a tapped month in a year-grouped expandable list, and
 * returns true to mark the click as handled.
 */
package com.fentano.fcdoctor.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.fentano.fcdoctor.entity.MonthRevenueEntity;
import com.fentano.fcdoctor.entity.YearRevenueEntity;

import java.util.List;

class RevenueItemsChildClickListener implements ExpandableListView.OnChildClickListener {

    final RevenueItemsActivityBak activity;

    RevenueItemsChildClickListener(RevenueItemsActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Positions index the activity's lists directly, so they must match the adapter's order:
        // group 1, child 0 means the first month of the second year.
        YearRevenueEntity yearRevenueEntity = activity.yearRevenueList.get(groupPosition);
        List<MonthRevenueEntity> monthRevenueEntityList = yearRevenueEntity.getMonthitems();
        MonthRevenueEntity entity = monthRevenueEntityList.get(childPosition);

        RevenueDetailActivity.start(activity, entity.getMonth());

        return true;
    }
}
