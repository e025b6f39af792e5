/*
 * Shows grouped statistics in a ListView with pull-to-refresh. onCreateView binds the views, shows
 * a loading overlay and calls loadData directly. loadData reads a cached JSON list when offline
 * and posts a request otherwise. handleGroupedResult receives an already parsed list, and
 * showGroups installs a new adapter and hides the overlay. onDestroyView unbinds the views, after
 * which the view fields are null.
 */
package com.fentano.fcdoctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.NetworkStatus;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.adapter.GroupedRptsAdapter;
import com.fentano.fcdoctor.base.BaseFragment;
import com.fentano.fcdoctor.entity.GroupedRptsEntity;
import com.fentano.fcdoctor.view.swiperefresh.MaterialRefreshLayout;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.List;

/**
 * 分组统计图
 */
public class GroupedChartsFrag extends BaseFragment {
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.rl_right)
    RelativeLayout rl_right;
    @Bind(R.id.content_layout)
    RelativeLayout rl_contentlayout;
    @Bind(R.id.swipe_container)
    MaterialRefreshLayout swipeRefreshLayout;
    /**
     * Each showGroups call rebuilds this.
     */
    private GroupedRptsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.frag_new_charts, null);
        ButterKnife.bind(this, rootView);
        initView();

        // The overlay is shown before loadData, so every path, including the cache path that runs
        // straight away, can hide it.
        showLoading(rl_contentlayout);
        loadData();
        return rootView;
    }

    /**
     * A network type of 0 means the cache under newChartsCacheKey is used, and an empty string
     * there means nothing is cached, so only a toast appears. Nothing in this class writes that
     * key.
     */
    final void loadData() {
        if (NetworkStatus.getNetworkType(getActivity()) == 0) {
            String cached = PreferenceHelper.getString(Constants.newChartsCacheKey, "");
            if (cached.equals("")) {
                showNoNetwork();
            } else {
                showCachedGroups(cached);
            }
        } else {
            requestGroupedData();
        }
    }

    /**
     * Posts an empty form. GroupedChartsCallback is given this fragment to deliver the outcome.
     */
    private void requestGroupedData() {
        FormEncodingBuilder form = HttpHelper.newForm();
        HttpHelper.postForm(getActivity(), Constants.groupedChartStatisticsUrl, form, new GroupedChartsCallback(this));
    }

    private void showNoNetwork() {
        ToastHelper.showTopToast(getActivity(), Constants.checkNetworkMessage, rl_contentlayout, 0);
        hideLoading(rl_contentlayout);
        swipeRefreshLayout.finishRefresh();
    }

    private void initView() {
        title.setText("数据统计");
        tv_right.setText("");
        rl_right.setVisibility(View.GONE);
        swipeRefreshLayout.setMaterialRefreshListener(new GroupedChartsRefreshListener(this));
    }

    private void showCachedGroups(String cached) {
        showGroups(GroupedRptsEntity.json2Beans(cached, gson));
        hideLoading(rl_contentlayout);
        swipeRefreshLayout.finishRefresh();
    }

    /**
     * status must not be null, because equals is called on it. Only "ok" is acted on, and an empty
     * list means no data and shows a toast. Within this method the loading overlay is hidden only
     * through showGroups.
     */
    void handleGroupedResult(String status, List<GroupedRptsEntity> groups, String message) {
        if (status.equals("ok")) {
            if (groups.isEmpty()) {
                swipeRefreshLayout.finishRefresh();
                ToastHelper.showTopToast(getActivity(), "暂无数据", rl_contentlayout, 0);
            } else {
                showGroups(groups);
                swipeRefreshLayout.finishRefresh();
            }
        }
    }

    private void showGroups(List<GroupedRptsEntity> groups) {
        adapter = new GroupedRptsAdapter(getActivity(), groups);
        lv.setAdapter(adapter);
        hideLoading(rl_contentlayout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so views can no longer be updated through them after this.
        ButterKnife.unbind(this);
    }
}
