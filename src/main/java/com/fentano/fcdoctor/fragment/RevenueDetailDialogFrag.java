/*
 * Fragment for the revenue-split detail dialog. Its view is whatever BaseFragment.onCreateView
 * builds, and it adds no views or data of its own.
 */
package com.fentano.fcdoctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentano.fcdoctor.base.BaseFragment;

/**
 * 分成详情对话框
 *
 */

public class RevenueDetailDialogFrag extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        
        return view;
    }
}
