package com.fentano.fcdoctor.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fentano.fcdoctor.Util.DialogHelper;
import com.fentano.fcdoctor.Util.FcLog;
import com.fentano.fcdoctor.application.MyApplication;
import com.google.gson.Gson;

/**
 * Base fragment with a loading overlay and a request tag handed to the shared client when onPause()
 * runs.
 */
public class BaseFragment extends Fragment {

    public LinearLayout loadingView;
    /**
     * Subclasses may replace this. The default matches the literal BaseActivity passes in onPause.
     */
    public String tag="tag";
    public Gson gson = new Gson();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    public void showLoading(RelativeLayout contentlayout) {
        // The overlay is only built while getActivity() returns non-null.
        if (loadingView == null&&getActivity()!=null) {
            loadingView = DialogHelper.addLoadingView(getActivity(), contentlayout);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading(RelativeLayout contentlayout) {
        if (loadingView != null) {
            // Pass the same layout given to showLoading. The field is cleared here either way. A
            // reply that comes after the view was destroyed finds the layout unbound (null).
            if (contentlayout != null) {
                contentlayout.removeView(loadingView);
            }
            loadingView = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MyApplication.getInstance().getHttpClient().cancel(tag);
        FcLog.debug("cacelTag = "+tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the views ButterKnife bound, after the base step has run.
        ButterKnife.unbind(this);
    }
}
