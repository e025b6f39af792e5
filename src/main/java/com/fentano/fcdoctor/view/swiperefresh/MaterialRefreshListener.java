package com.fentano.fcdoctor.view.swiperefresh;

/**
 * Receives the pull-to-refresh gestures of a MaterialRefreshLayout. Load-more does nothing unless
 * overridden.
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
