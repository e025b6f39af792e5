/*
 * Fills the view fields of IncreaseStatisticsFrag from an inflated layout and clears them again.
 * bind looks up each required id under the given source, casts the view and stores it in the
 * matching field. unbind sets the same nine fields back to null, so bind must run before the
 * fragment touches any of them.
 */
package com.fentano.fcdoctor.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fentano.fcdoctor.R;

public class IncreaseStatisticsFrag$$ViewBinder<T extends IncreaseStatisticsFrag> implements ViewBinder<T> {
    /**
     * If an id is absent, findRequiredView throws with the quoted field name in its message, so
     * the layout must contain all nine ids. castView converts each view to the declared type of
     * its field.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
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
        view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
        target.fl = finder.castView(view, R.id.fl, "field 'fl'");
        view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
        view = finder.findRequiredView(source, R.id.frag_root, "field 'fragRoot'");
        target.fragRoot = finder.castView(view, R.id.frag_root, "field 'fragRoot'");
    }

    /**
     * Releases every view reference that bind stored, so the fragment holds no views once its view
     * is gone.
     */
    @Override
    public void unbind(T target) {
        target.tvLeft = null;
        target.rlLeft = null;
        target.title = null;
        target.tvRight = null;
        target.rlRight = null;
        target.rlTitle = null;
        target.fl = null;
        target.contentLayout = null;
        target.fragRoot = null;
    }
}
