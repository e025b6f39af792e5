/*
 * Shows count statistics as coloured tiles in a flow layout. Creation shows a loading overlay and
 * posts a runnable; renderStatistics later parses a JSON string into groups and adds one tile per
 * group, then hides the overlay. Groups with exactly one item become square half-width tiles, and
 * larger groups become full-width tiles with a header and one row per item. A tile with a non-zero
 * count gets a click listener carrying last-pipe entries, and a large tile's listener also gets
 * comma-joined patient ids, gathered in the shared patientIds and validCount fields.
 */
package com.fentano.fcdoctor.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.DensityUtil;
import com.fentano.fcdoctor.Util.DraweeUtil;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.Util.LayoutUtil;
import com.fentano.fcdoctor.base.BaseFragment;
import com.fentano.fcdoctor.entity.IncreaseOneEntity;
import com.fentano.fcdoctor.entity.IncreaseStatisticsEntity;
import com.fentano.fcdoctor.entity.UsefulCntEntity;
import com.fentano.fcdoctor.view.MyFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class IncreaseStatisticsFrag extends BaseFragment implements
        View.OnClickListener {

    @Bind(R.id.fl)
    MyFlowLayout fl;
    @Bind(R.id.content_layout)
    LinearLayout contentLayout;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.rl_right)
    RelativeLayout rlRight;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Kept from onCreateView because tiles are inflated later, outside that method.
     */
    private LayoutInflater inflater;
    @Bind(R.id.frag_root)
    RelativeLayout fragRoot;
    // Comma-separated patient ids of the group entries with a non-zero count
    String patientIds = "";
    /**
     * Counts the items of the large tile being built whose count is non-zero, not the patients. It
     * is reset together with patientIds at the start of each large tile.
     */
    int validCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        RelativeLayout view = (RelativeLayout) inflater.inflate(
                R.layout.fgm_increase_statistics, null);
        ButterKnife.bind(this, view);
        this.inflater = inflater;
        // The shared title bar shows no right-side button on this screen.
        clearRightPanel();
        showLoading(fragRoot);
        // The overlay is shown first. The runnable is posted rather than run, so it executes only
        // after this method has returned the view.
        Handler handler = new Handler();
        handler.post(new IncreaseStatisticsRunnable(this));
        return view;
    }

    final void requestStatistics() {
        HttpHelper.postForm(getActivity(), Constants.increaseStatisticsUrl, HttpHelper.newForm(), new IncreaseStatisticsCallback(this));
    }

    private void clearRightPanel() {
        tvRight.setText("");
        rlRight.setVisibility(View.GONE);
    }

    /**
     * Uses only the group's first item; renderStatistics calls this just for groups with exactly
     * one item. The count must parse as an int, or Integer.valueOf throws NumberFormatException.
     * The tile is clickable only when the count is non-zero, and its entries hold the last pipe
     * once per counted patient, so a count of "3" gives three copies.
     */
    private void addSmallStatisticItem(int size, int gap, final IncreaseOneEntity group) {
        final UsefulCntEntity usefulCnt = group.getItems().get(0);
        final String title = usefulCnt.getTitle();
        final ArrayList<String> entries = new ArrayList<String>();
        LinearLayout item = (LinearLayout) inflater.inflate(
                R.layout.item_small_increasestatistics, null);
        setItemSize(size, item);
        addPipeEntries(usefulCnt, entries);
        applyItemBackground(gap, group, item);
        bindItemViews(item, group, usefulCnt);
        if (Integer.valueOf(usefulCnt.getCnt()) != 0) {
            item.setOnClickListener(new UsefulPatientsClickListener(this, usefulCnt, title, entries));
        }
        fl.addView(item);
    }

    /**
     * The same size on both sides makes the tile square, and it overwrites the MATCH_PARENT values
     * passed to the constructor.
     */
    private void setItemSize(int size, LinearLayout item) {
        ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ll.width = size;
        ll.height = size;
        item.setLayoutParams(ll);
    }

    /**
     * The corner radius is a third of the gap in whole pixels, so a 45 px gap gives 15.
     * Color.parseColor throws IllegalArgumentException on a colour string it cannot read.
     * setBackground exists only from API 16, so older devices use setBackgroundDrawable.
     */
    private void applyItemBackground(int gap, IncreaseOneEntity group, LinearLayout item) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(gap / 3);
        gd.setColor(Color.parseColor(group.getColor()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            item.setBackground(gd);
        } else {
            item.setBackgroundDrawable(gd);
        }
    }

    private void bindItemViews(LinearLayout item, IncreaseOneEntity group, UsefulCntEntity usefulCnt) {
        String title = usefulCnt.getTitle();
        DraweeUtil.loadImage((SimpleDraweeView) item.findViewById(R.id.iv), group.getIcon());
        TextView titleView = (TextView) item.findViewById(R.id.tv);
        titleView.setText(title);
        TextView cntView = (TextView) item.findViewById(R.id.cnt);
        cntView.setText(usefulCnt.getCnt());
        TextView totalCntView = (TextView) item
                .findViewById(R.id.total_cnt);
        totalCntView.setText(usefulCnt.getTotalcnt());
    }

    /**
     * Resets the shared fields first so values from an earlier large tile cannot leak in. Every
     * item gets a row, but only non-zero items feed the entries and ids. For example, counts "2",
     * "0" and "1" with ids "7,8" and "9" give three entries, validCount 2 and patientIds "7,8,9".
     * If every count is "0", the tile gets no listener.
     */
    private void bindItemDetails(final IncreaseOneEntity group, LinearLayout tvsHolder, LinearLayout item) {
        ArrayList<String> entries = new ArrayList<>();
        patientIds = "";
        validCount = 0;
        for (UsefulCntEntity usefulCnt : group.getItems()) {
            addDetailRow(usefulCnt, tvsHolder);
            collectEntryData(entries, usefulCnt);
        }
        if (validCount != 0) {
            item.setOnClickListener(new GroupPatientsClickListener(this, group, entries, patientIds));
        }
    }

    private void addDetailRow(UsefulCntEntity usefulCnt, LinearLayout tvsHolder) {
        LinearLayout subItem = (LinearLayout) inflater.inflate(
                R.layout.ll_bigview_item, null);
        TextView tv1 = (TextView) subItem.findViewById(R.id.tv1);
        tv1.setText(usefulCnt.getTitle());
        TextView tv2 = (TextView) subItem.findViewById(R.id.tv2);
        tv2.setText(usefulCnt.getCnt());
        TextView tv3 = (TextView) subItem.findViewById(R.id.tv3);
        tv3.setText("人 " + usefulCnt.getTotalcnt());
        tvsHolder.addView(subItem);
    }

    // Adds the entry's last pipe once for every counted patient
    private void addPipeEntries(UsefulCntEntity usefulCnt, List<String> entries) {
        for (int k = 0; k < Integer.valueOf(usefulCnt.getCnt()); k++) {
            entries.add(usefulCnt.getLast_pipe());
        }
    }

    /**
     * With a 1080 px screen and a 45 px gap, small tiles are (1080 - 135) / 2 = 472 px, so two
     * tiles plus three gaps use 1079 px. Large tiles are 1080 - 90 = 990 px. A group with no items
     * takes the large branch and gets a header but no rows.
     */
    void renderStatistics(String json) {
        IncreaseStatisticsEntity entity = IncreaseStatisticsEntity.json2Bean(gson, json);
        title.setText(entity.getTitle());
        int screenWidth = LayoutUtil.getScreenWidth(getActivity());
        int gap = DensityUtil.dp2px(getActivity(), 15.0F);
        int smallItemWidth = (screenWidth - gap * 3) / 2;
        int singleItemWidth = screenWidth - gap * 2;
        for (IncreaseOneEntity group : entity.getStatistics()) {
            if (1 == group.getItems().size()) {
                addSmallStatisticItem(smallItemWidth, gap, group);
            } else {
                addBigStatisticItem(singleItemWidth, gap, group);
            }
        }
        hideLoading(fragRoot);
    }

    /**
     * Adds the group title as a centred, white, 15 sp, fake-bold TextView. It goes in before the
     * item rows, so it sits first in the holder.
     */
    private void addHeaderText(String grouptitle, LinearLayout tvsHolder) {
        TextView holderTitle = new TextView(getActivity());
        holderTitle.setGravity(Gravity.CENTER);
        holderTitle.setText(grouptitle);
        holderTitle.setTextColor(Color.WHITE);
        holderTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        TextPaint tp = holderTitle.getPaint();
        tp.setFakeBoldText(true);
        tvsHolder.addView(holderTitle);
    }

    /**
     * Skips zero counts entirely. Otherwise it adds one to validCount, appends the last pipe once
     * per counted patient, and appends the ids, with a leading comma unless patientIds is still
     * empty.
     */
    private void collectEntryData(List<String> entries, UsefulCntEntity usefulCnt) {
        String cnt = usefulCnt.getCnt();
        if (Integer.valueOf(cnt) != 0) {
            validCount++;
            for (int k = 0; k < Integer.valueOf(cnt); k++) {
                entries.add(usefulCnt.getLast_pipe());
            }
            if ("".equals(patientIds)) {
                patientIds = usefulCnt.getPatientids();
            } else {
                patientIds += "," + usefulCnt.getPatientids();
            }
        }
    }

    /**
     * The header must be added before bindItemDetails so it comes ahead of the item rows in the
     * holder.
     */
    private void addBigStatisticItem(int size, int gap, final IncreaseOneEntity group) {
        LinearLayout item = (LinearLayout) inflater.inflate(
                R.layout.item_big_increasestatistics, null);
        setItemWidth(size, item);
        applyItemBackground(gap, group, item);
        DraweeUtil.loadImage((SimpleDraweeView) item.findViewById(R.id.iv), group.getIcon());
        LinearLayout tvsHolder = (LinearLayout) item
                .findViewById(R.id.tvs_holder);
        addHeaderText(group.getGrouptitle(), tvsHolder);

        bindItemDetails(group, tvsHolder, item);
        fl.addView(item);
    }

    /**
     * Only the width is fixed; WRAP_CONTENT height lets the tile grow with its rows.
     */
    private void setItemWidth(int size, LinearLayout item) {
        ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.width = size;
        item.setLayoutParams(ll);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so they must not be used after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
