/*
 * Binds GroupedChartsFrag's six annotated views and clears them again. Field names do not always
 * follow the ids: content_layout goes into rl_contentlayout and swipe_container into
 * swipeRefreshLayout. The quoted descriptions name the field, so a missing-view error names the
 * field, not the id.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fentano.fcdoctor.R;

public class GroupedChartsFrag$$ViewBinder<T extends com.fentano.fcdoctor.fragment.GroupedChartsFrag> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        view = finder.findRequiredView(source, R.id.rl_right, "field 'rl_right'");
        target.rl_right = finder.castView(view, R.id.rl_right, "field 'rl_right'");
        view = finder.findRequiredView(source, R.id.content_layout, "field 'rl_contentlayout'");
        target.rl_contentlayout = finder.castView(view, R.id.content_layout, "field 'rl_contentlayout'");
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'swipeRefreshLayout'");
    }

    /**
     * ButterKnife.unbind in the fragment's onDestroyView reaches this method, which nulls the six
     * fields that bind set.
     */
    @Override
    public void unbind(T target) {
        target.lv = null;
        target.title = null;
        target.tv_right = null;
        target.rl_right = null;
        target.rl_contentlayout = null;
        target.swipeRefreshLayout = null;
    }
}
