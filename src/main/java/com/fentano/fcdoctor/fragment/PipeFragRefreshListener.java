/*
 * Pull-to-refresh listener for PipeFragNew: each pull calls loadMore with orderBy as a string,
 * rather than calling loadFirstPage.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.view.swiperefresh.MaterialRefreshLayout;
import com.fentano.fcdoctor.view.swiperefresh.MaterialRefreshListener;

class PipeFragRefreshListener extends MaterialRefreshListener {
    final PipeFragNew owner;

    PipeFragRefreshListener(PipeFragNew owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        owner.loadMore(String.valueOf(owner.orderBy));
    }
}
