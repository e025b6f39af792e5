/*
 * Base for the app's activities. onCreate drops saved fragment state, records the activity in
 * ActivityRegistry and tints the status bar; onDestroy removes it from the registry again.
 * Subclasses must call setContentView with a layout whose content_layout view is a RelativeLayout,
 * because showLoading and hideLoading attach the loading overlay there and remove it again.
 * onPause cancels the shared HTTP client's requests tagged "tag".
 */
package com.fentano.fcdoctor.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.ActivityRegistry;
import com.fentano.fcdoctor.Util.DialogHelper;
import com.fentano.fcdoctor.Util.StatusBarHelper;
import com.fentano.fcdoctor.application.MyApplication;
import com.google.gson.Gson;

public class BaseActivity extends AppCompatActivity {


    public Gson gson = new Gson();
    public RelativeLayout contentLayout;
    protected LinearLayout loadingView;
    protected Context context;

    public BaseActivity() {
    }

    private void applyStatusBarColor() {
        StatusBarHelper.setColor(this, getStatusBarColor());
    }

    /**
     * Overridable hook. applyStatusBarColor reads it once in onCreate, before a subclass has set
     * its layout.
     */
    public int getStatusBarColor()
    {
        return getPrimaryColor();
    }

    public  int getPrimaryColor(){
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        // Passing resolveRefs as true follows references such as a @color resource, so data holds
        // the final color value rather than a resource id.
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }


    public void showLoading() {

        // Built on the first call and kept, so later calls only re-show the same overlay until
        // hideLoading discards it.
        if (loadingView == null) {
            loadingView = DialogHelper.addLoadingView(this, contentLayout);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        if (loadingView != null) {
            contentLayout.removeView(loadingView);
            loadingView = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        if(savedInstanceState != null){

            // Clearing the support library's saved fragment state before super.onCreate stops it
            // from recreating fragments after a restore. After super.onCreate it would be too
            // late.
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        ActivityRegistry.add(this);
        context=this;
        applyStatusBarColor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        //取消http请求
        MyApplication.getInstance().getHttpClient().cancel("tag");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
    }
}
