/*
 * Pull-to-refresh listener for GroupedChartsFrag that reloads the data with loadData on each
 * pull-down; its load-more handler is empty, so pulling up requests nothing more.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.view.swiperefresh.MaterialRefreshLayout;
import com.fentano.fcdoctor.view.swiperefresh.MaterialRefreshListener;

class GroupedChartsRefreshListener extends MaterialRefreshListener {
    final GroupedChartsFrag owner;

    GroupedChartsRefreshListener(GroupedChartsFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        owner.loadData();
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
