/*
 * Connects ChartsFrag's annotated view fields to the views of an inflated layout and clears them
 * again. bind looks up each id in the given source, casts the view to the field's declared type
 * and stores it. unbind sets the same nine fields to null, so the fragment holds no view
 * references afterwards.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fentano.fcdoctor.R;

public class ChartsFrag$$ViewBinder<T extends com.fentano.fcdoctor.fragment.ChartsFrag> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup, and each result is cast and stored before
        // the next lookup overwrites it.
        View view;
        // findRequiredView fails with the quoted field description when the id is not in source,
        // so every one of these views must exist in the layout. castView takes its target type
        // from the field being assigned.
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
        view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'");
        target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
        target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
        target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    }

    @Override
    public void unbind(T target) {
        // This must null exactly the fields that bind sets. A binding added to one method needs
        // the matching line in the other.
        target.tvLeft = null;
        target.rlLeft = null;
        target.title = null;
        target.tvRight = null;
        target.rlRight = null;
        target.rlTitle = null;
        target.rv = null;
        target.contentLayout = null;
        target.swipeContainer = null;
    }
}
