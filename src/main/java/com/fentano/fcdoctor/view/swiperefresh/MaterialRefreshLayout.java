package com.fentano.fcdoctor.view.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container around one scrolling child. A pull calls the listener's onRefresh,
 * and finishRefresh hides the spinner again.
 */
public class MaterialRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {
    private MaterialRefreshListener materialRefreshListener;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener materialRefreshListener) {
        this.materialRefreshListener = materialRefreshListener;
        setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        materialRefreshListener.onRefresh(this);
    }

    public void finishRefresh() {
        setRefreshing(false);
    }
}
