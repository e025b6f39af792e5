/*
 * ListView adapter that adds a footer row and drives paging through loadStatus. Drawing the last
 * data row with status 0 shows the spinner, sets status 1 and calls onLoadMore once. When the page
 * arrives, the caller sets the status with setLoadStatus: 0 to allow another request, 2 when
 * nothing more exists, 3 to hide the footer. getCount caches getDataCount in itemCount, which
 * getView uses to find the last row.
 */
package com.fentano.fcdoctor.base;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.FcLog;
import com.fentano.fcdoctor.view.circularprogressbar.CircularProgressBar;

public abstract class LoadMoreAdapter extends BaseAdapter {
    public int loadStatus;
    public Context context;
    public LayoutInflater inflater;
    public ListView listView;
    public CircularProgressBar progressBar;
    public TextView loadMoreText;
    public int itemCount;
    LinearLayout footerView;
    LoadMoreListener loadMoreListener;
    public LoadMoreAdapter(Context context, ListView listView, LoadMoreListener loadMoreListener) {
        super();
        this.context = context;
        this.listView = listView;
        this.loadMoreListener = loadMoreListener;
        this.loadStatus = 0;
        this.inflater = LayoutInflater.from(context);
        // When the ListView already has a footer, it is reused by looking up ll_footer, so footers
        // do not stack. A new footer is added as not selectable.
        if (listView.getFooterViewsCount() == 0) {
            footerView = (LinearLayout) inflater.inflate(R.layout.listfooter_more, null);
            listView.addFooterView(footerView, null, false);

        } else {
            footerView = (LinearLayout) listView.findViewById(R.id.ll_footer);

        }
        progressBar = (CircularProgressBar) footerView.findViewById(R.id.pull_to_refresh_progress);
        loadMoreText = (TextView) footerView.findViewById(R.id.load_more);
    }
    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public void setFooterColor(String color) {
        footerView.setBackgroundColor(Color.parseColor(color));
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    public abstract int getDataCount();

    @Override
    public int getCount() {

        itemCount = getDataCount();
        // With no data, the footer shows "no more data" without a spinner.
        if (itemCount == 0) {

            progressBar.setVisibility(View.GONE);
            loadMoreText.setText("没有更多数据");
        }
        return itemCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Example: with 10 items itemCount is 10, so drawing position 9 runs checkLoadMore(9).
        if (position == itemCount - 1) {
            checkLoadMore(position);
        }

        return getItemView(position, convertView, parent);

    }

    public void checkLoadMore(int position) {
        if (itemCount == 0) {
            loadStatus = 2;
        }
        updateLoadMoreView(position);
    }

    private void updateLoadMoreView(int position) {


        // The text is made visible first, so leaving status 3 shows it again.
        loadMoreText.setVisibility(View.VISIBLE);
        switch (loadStatus) {
            case 0:
                FcLog.debug("setLoadMoreByStatus========0");
                progressBar.setVisibility(View.VISIBLE);
                loadMoreText.setText("正在加载...");
                // Moving to status 1 before calling the listener means later redraws of the last
                // row only keep the spinner and do not request the same page again.
                loadStatus = 1;
                loadMoreListener.onLoadMore(position);
                break;
            case 1:
                FcLog.debug("setLoadMoreByStatus========1");
                progressBar.setVisibility(View.VISIBLE);
                loadMoreText.setText("正在加载...");
                break;
            case 2:
                FcLog.debug("setLoadMoreByStatus========2");
                progressBar.setVisibility(View.GONE);
                loadMoreText.setText("没有更多数据");
                break;
            case 3:

                progressBar.setVisibility(View.GONE);
                loadMoreText.setVisibility(View.GONE);
                break;
        }


    }


}
