/*
 * Pull-to-refresh listener for ChartsFrag: a refresh gesture reloads the chart data through
 * loadData, while load-more is left empty, so pulling up fetches nothing.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.view.swiperefresh.MaterialRefreshLayout;
import com.fentano.fcdoctor.view.swiperefresh.MaterialRefreshListener;

class ChartsRefreshListener extends MaterialRefreshListener {
    final ChartsFrag owner;

    ChartsRefreshListener(ChartsFrag owner) {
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
