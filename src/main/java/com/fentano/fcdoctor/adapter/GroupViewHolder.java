/*
 * Holds the horizontal RecyclerView of one row in GroupedRptsAdapter and fills it with a
 * ChartAdapter for that group's reports. The constructor sets up a horizontal LinearLayoutManager
 * once per inflated row. bindItems then sizes the list by the first report's type and sets a fresh
 * ChartAdapter on every bind. The report list must not be empty, because both steps read element
 * 0.
 */
package com.fentano.fcdoctor.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.DensityUtil;
import com.fentano.fcdoctor.entity.RptsEntityOld;

import java.util.List;

class GroupViewHolder {
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    final GroupedRptsAdapter adapter;

    public GroupViewHolder(GroupedRptsAdapter adapter, View root) {
        this.adapter=adapter;
        recyclerView = (RecyclerView) root.findViewById(R.id.rv);
        layoutManager = new LinearLayoutManager(adapter.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Picks a height in dp by type and converts it to px; any other type leaves the current height
     * unchanged, and index is not used. The horizontalcolumn height grows with the number of Y1
     * rows. With 4 rows: 59 + 72 = 131, then 131 + 43 + 48 = 222 dp.
     */
    public void applyHeight(String type, List<RptsEntityOld> rptsEntityList, int index) {
        // 每个图的高度
        int height = 0;
        if ("mulbar".equals(type)) {
            // The cast requires the RecyclerView's parent in lv_chars_item to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            height = 240+80;
            layoutParams.height = DensityUtil.dp2px(adapter.context, height);
            recyclerView.setLayoutParams(layoutParams);
        }
        if ("pie".equals(type)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            height = 400;
            layoutParams.height = DensityUtil.dp2px(adapter.context, height);
            recyclerView.setLayoutParams(layoutParams);
        }
        if ("horizontalcolumn".equals(type)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            height = 59 + rptsEntityList.get(0).getY1().size() * 18;
            height = height + 17 + 13 + 13 + rptsEntityList.get(0).getY1().size() * 12;
            layoutParams.height = DensityUtil.dp2px(adapter.context, height);
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    public void bindItems(List<RptsEntityOld> rptsEntityList, int position) {
        // 设置每一个图的指定高度
        applyHeight(rptsEntityList.get(0).getType(), rptsEntityList, position);
        ChartAdapter chartAdapter = new ChartAdapter(adapter.context, rptsEntityList);
        recyclerView.setAdapter(chartAdapter);
    }
}
