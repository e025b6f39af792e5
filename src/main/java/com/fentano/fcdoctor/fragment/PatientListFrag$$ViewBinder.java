/*
 * Copies views from an inflated layout into PatientListFrag's package-access view fields, and
 * later clears them. bind looks up each of fourteen ids with findRequiredView, casts the view to
 * the field's type and assigns it. unbind sets the same fourteen fields back to null. The fields
 * therefore hold views only between these two calls.
 */
package com.fentano.fcdoctor.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fentano.fcdoctor.R;

/**
 * Lives in the fragment's package because it writes the fields directly, and those fields have
 * default access.
 */
public class PatientListFrag$$ViewBinder<T extends PatientListFrag>
        implements ViewBinder<T> {

    /**
     * A missing id stops binding with an exception naming the field. Fields assigned before that
     * step keep their views.
     */
    @Override
    public void bind(Finder finder, T target, Object source) {
        // The description string only feeds failure messages. castView also fails, with the same
        // wording, if the view found cannot be cast to the field's type.
        target.ivLeft = finder.castView(finder.findRequiredView(source,
                R.id.iv_left, "field 'ivLeft'"), R.id.iv_left,
                "field 'ivLeft'");
        target.rlLeft = finder.castView(finder.findRequiredView(source,
                R.id.rl_left, "field 'rlLeft'"), R.id.rl_left,
                "field 'rlLeft'");
        target.title = finder.castView(finder.findRequiredView(source,
                R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.ivRight = finder.castView(finder.findRequiredView(source,
                R.id.iv_right, "field 'ivRight'"), R.id.iv_right,
                "field 'ivRight'");
        target.rlTitle = finder.castView(finder.findRequiredView(source,
                R.id.rl_title, "field 'rlTitle'"), R.id.rl_title,
                "field 'rlTitle'");
        target.etSearch = finder.castView(finder.findRequiredView(source,
                R.id.et_search, "field 'etSearch'"), R.id.et_search,
                "field 'etSearch'");
        target.tvClear = finder.castView(finder.findRequiredView(source,
                R.id.tv_clear, "field 'tvClear'"), R.id.tv_clear,
                "field 'tvClear'");
        target.tvCancle = finder.castView(finder.findRequiredView(source,
                R.id.tv_cancle, "field 'tvCancle'"), R.id.tv_cancle,
                "field 'tvCancle'");
        target.llSearch = finder.castView(finder.findRequiredView(source,
                R.id.ll_search, "field 'llSearch'"), R.id.ll_search,
                "field 'llSearch'");
        target.lv = finder.castView(finder.findRequiredView(source,
                R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
        target.swipeContainer = finder.castView(finder.findRequiredView(source,
                R.id.swipe_container, "field 'swipeContainer'"), R.id.swipe_container,
                "field 'swipeContainer'");
        target.rlContext = finder.castView(finder.findRequiredView(source,
                R.id.rl_context, "field 'rlContext'"), R.id.rl_context,
                "field 'rlContext'");
        target.contentLayout = finder.castView(finder.findRequiredView(source,
                R.id.content_layout, "field 'contentLayout'"), R.id.content_layout,
                "field 'contentLayout'");
        target.rlRight = finder.castView(finder.findRequiredView(source,
                R.id.rl_right, "field 'rlRight'"), R.id.rl_right,
                "field 'rlRight'");
    }

    /**
     * Releases the fragment's hold on the destroyed view hierarchy. Any later access, such as
     * target.lv.setAdapter, throws NullPointerException until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.rlLeft = null;
        target.title = null;
        target.ivRight = null;
        target.rlTitle = null;
        target.etSearch = null;
        target.tvClear = null;
        target.tvCancle = null;
        target.llSearch = null;
        target.lv = null;
        target.swipeContainer = null;
        target.rlContext = null;
        target.contentLayout = null;
        target.rlRight = null;
    }
}
