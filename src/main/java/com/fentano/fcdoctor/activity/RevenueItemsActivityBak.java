/*
 * Screen listing revenue items in an expandable list grouped by year. onCreate sets the layout,
 * binds views, wires clicks and posts a refresh runnable; loadRevenueData posts a form to
 * revenueItemsUrl, and parseRevenueList turns a raw reply into year groups, builds the adapter and
 * opens the first group. The back view finishes the screen.
 */
package com.fentano.fcdoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.adapter.RevenueAdapter;
import com.fentano.fcdoctor.base.BaseActivity;
import com.fentano.fcdoctor.entity.YearRevenueEntity;
import com.fentano.fcdoctor.entity.YearRevenueListEntity;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.List;

import org.json.JSONObject;

public class RevenueItemsActivityBak extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.rl_right)
    RelativeLayout rlRight;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.exlv)
    ExpandableListView exlv;
    @Bind(R.id.root)
    RelativeLayout root;

    /**
     * Year groups backing the adapter; replaced each time a reply is parsed.
     */
    List<YearRevenueEntity> yearRevenueList;
    private RevenueAdapter adapter;
    private YearRevenueListEntity yearRevenueListEntity;

    /**
     * Parses from rawBody using the activity's gson; the data argument is not read. Each call
     * builds a new adapter from the fresh list.
     */
    void parseRevenueList(JSONObject data, String rawBody) {
        yearRevenueListEntity = YearRevenueListEntity.jsontobeanone(rawBody,gson);
        Log.d("yearRevenueListEntity", yearRevenueListEntity.toString());
        yearRevenueList = yearRevenueListEntity.getYearitems();
        Log.d("dataList", yearRevenueList.toString() + "ceshi");
        setupAdapter();
    }

    /**
     * Sets the title from the intent and wires up the back button and child clicks. It uses bound
     * views, so it must run after ButterKnife.bind.
     */
    private void initViews() {
        Intent intent = getIntent();
        String titleintent = intent.getStringExtra("title");
        title.setText(titleintent);
        back.setOnClickListener(this);
        exlv.setOnChildClickListener(new RevenueItemsChildClickListener(this));
    }

    /**
     * Adds no fields of its own to the form from newForm; the reply goes to
     * RevenueItemsResponseCallback.
     */
    final void loadRevenueData(){
        FormEncodingBuilder form = HttpHelper.newForm();
        HttpHelper.postForm(this, Constants.revenueItemsUrl, form, new RevenueItemsResponseCallback(this));
    }

    private void setupAdapter() {
        adapter = new RevenueAdapter(this, yearRevenueList);
        exlv.setAdapter(adapter);
        // Expands the first year group so its items show without a tap.
        exlv.expandGroup(0);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled; clicks from any other id fall through.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_itemsbak);
        // Must come after setContentView so the views exist, and before initViews, which uses
        // them.
        ButterKnife.bind(this);

        initViews();
        // Posting defers the refresh until after onCreate has returned.
        new Handler().post(new RevenueItemsRefreshRunnable(this));
    }
}
