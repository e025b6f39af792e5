/*
 * Shows overall statistics in a vertical RecyclerView with pull-to-refresh, taken from the server
 * or, with no network, from a cached JSON copy. onCreateView inflates the layout, binds the views
 * and sets up the list and the refresh listener. onViewCreated then calls loadData, which picks
 * either the cache or a POST request. handleStatisticsResult takes the outcome, shows the data
 * through ChartAdapter and stores the raw response under the same key that loadData reads, and
 * each of its paths ends with finishRefresh.
 */
package com.fentano.fcdoctor.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.DividerDecoration;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.NetworkStatus;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.adapter.ChartAdapter;
import com.fentano.fcdoctor.base.BaseFragment;
import com.fentano.fcdoctor.entity.StatisticsEntity;
import com.fentano.fcdoctor.view.swiperefresh.MaterialRefreshLayout;
import com.squareup.okhttp.FormEncodingBuilder;

/**
 * 统计图
 */
public class ChartsFrag extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.rl_right)
    RelativeLayout rlRight;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.content_layout)
    RelativeLayout contentLayout;
    @Bind(R.id.swipe_container)
    MaterialRefreshLayout swipeContainer;

    /**
     * A new ChartAdapter replaces this each time data is shown; it is not updated in place.
     */
    private ChartAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * A network type of 0 from NetworkStatus selects the offline path, and any other value sends a
     * request. Offline, an empty cached string means nothing was ever stored, so only a toast is
     * shown.
     */
    final void loadData() {
        if (NetworkStatus.getNetworkType(getActivity()) == 0) {
            String cached = PreferenceHelper.getString(Constants.chartsCacheKey, "");
            if ("".equals(cached)) {
                showNoNetwork();
            } else {
                showCachedStatistics(cached);
            }
        } else {
            requestStatistics();
        }
    }

    /**
     * This is used when offline with no cache. finishRefresh stops the refresh indicator even
     * though no data arrived.
     */
    private void showNoNetwork() {
        ToastHelper.showTopToast(getActivity(), Constants.checkNetworkMessage, contentLayout, 0);
        swipeContainer.finishRefresh();
    }

    /**
     * Sends an empty form. The reply is handled by ChartsDataCallback, which is given this
     * fragment.
     */
    private void requestStatistics() {
        FormEncodingBuilder form = HttpHelper.newForm();
        HttpHelper.postForm(getActivity(), Constants.chartStatisticsUrl, form, new ChartsDataCallback(this));
    }

    /**
     * The views must already be bound. This hides the right-hand title button and sets up list
     * scrolling, the layout manager, the dividers and the refresh listener.
     */
    private void initView() {
        title.setText("数据统计");
        tvRight.setText("");
        rlRight.setVisibility(View.GONE);
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);

        // The divider drawable must be a GradientDrawable for this cast to succeed. Its fill is
        // recoloured before DividerDecoration draws it between items.
        GradientDrawable bg = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.divider_bg);
        bg.setColor(Color.parseColor("#e3ebeb"));
        rv.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0, bg));
        swipeContainer.setMaterialRefreshListener(new ChartsRefreshListener(this));
    }

    /**
     * Each call builds a fresh adapter from the whole entity, so the shown data is replaced, not
     * merged.
     */
    private void showStatistics(StatisticsEntity statisticsEntity) {
        adapter = new ChartAdapter(getActivity(), statisticsEntity);
        rv.setAdapter(adapter);
    }

    /**
     * Parses the cached JSON with the base class's gson. This is the same format that a successful
     * response stores.
     */
    private void showCachedStatistics(String cached) {
        StatisticsEntity statisticsEntity = StatisticsEntity.json2beanOne(cached, gson);
        showStatistics(statisticsEntity);
        swipeContainer.finishRefresh();
    }

    /**
     * Only status "ok" parses the response. A parsed entity whose getStatistics() is null counts
     * as no data: it shows a toast and is not cached, so an earlier cached copy stays. Any other
     * status shows the supplied message.
     */
    void handleStatisticsResult(String status, String response, String message) {
        if ("ok".equals(status)) {
            StatisticsEntity statisticsEntity = StatisticsEntity.json2beanOne(response, gson);

            if (statisticsEntity.getStatistics() == null) {
                swipeContainer.finishRefresh();
                ToastHelper.showTopToast(getActivity(), "暂无数据", contentLayout, 0);
            } else {
                showStatistics(statisticsEntity);
                swipeContainer.finishRefresh();
                // The response is cached after it is displayed, so the next offline load shows
                // exactly this response.
                PreferenceHelper.saveString(Constants.chartsCacheKey, response);
            }
        } else {
            ToastHelper.showTopToast(getActivity(), message, contentLayout, 0);
            swipeContainer.finishRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inflated root is cast to RelativeLayout, so fgm_charts must have one at its root.
        // Binding must come before initView, which uses the bound fields.
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.fgm_charts, null);
        ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so the views that loadData writes into already exist.
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
