/*
 * RecyclerView adapter that draws one chart page per RptsEntityOld, choosing the chart kind from
 * the entity's type string. onCreateViewHolder inflates a layout for each view type and widens
 * chart items to the screen width, and onBindViewHolder sends each position to the matching bind
 * method. The click listeners keep a reference to this adapter and read its package-visible
 * context, rpts and usefulCnts fields when a value is tapped. Those lists must therefore still
 * line up with what was drawn. bindPie edits the entity's own lists in place.
 */
package com.fentano.fcdoctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.FcLog;
import com.fentano.fcdoctor.Util.LayoutUtil;
import com.fentano.fcdoctor.entity.RptsEntityOld;
import com.fentano.fcdoctor.entity.StatisticsEntity;
import com.fentano.fcdoctor.entity.UsefulCntEntity;
import com.fentano.fcdoctor.viewholder.BarChartViewHolder;
import com.fentano.fcdoctor.viewholder.HorizontalColumnChartViewHolder;
import com.fentano.fcdoctor.viewholder.PieChartViewHolder;
import com.fentano.fcdoctor.viewholder.StatisticalStrViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.AbstractChartView;

public class ChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids shared by getItemViewType, onCreateViewHolder and onBindViewHolder; all three
     * must agree on these values.
     */
    private final int TYPE_BAR = 0;
    private final int TYPE_PIE = 1;
    private final int TYPE_CNT = 2;
    private final int TYPE_HORIZONTAL_COLUMN = 3;
    /**
     * Item count and view type both come from this list, and the listeners index into it by report
     * position at tap time.
     */
    List<RptsEntityOld> rpts;
    /**
     * Only the StatisticsEntity constructor sets this; when the adapter is built from a plain list
     * it stays null.
     */
    List<UsefulCntEntity> usefulCnts;
    Context context;
    private int currentPosition = -1;

    public ChartAdapter(Context context, List<RptsEntityOld> rpts) {
        this.context = context;
        this.rpts = rpts;
    }

    public ChartAdapter(Context context, StatisticsEntity data) {
        this.context = context;
        // Both lists are taken from data.getStatistics(), which is dereferenced twice here.
        this.rpts = data.getStatistics().getRpts();
        this.usefulCnts = data.getStatistics().getUsefulcnt();
    }

    /**
     * Replaces the inflated width with the screen width so each chart fills one page of the list.
     * It reads the existing layout params, which inflating with a parent and attachToRoot false
     * supplies.
     */
    private void setItemWidth(View convertView, ViewGroup parent) {
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        layoutParams.width = LayoutUtil.getScreenWidth(parent.getContext());
        convertView.setLayoutParams(layoutParams);
        convertView.requestLayout();
    }

    /**
     * Builds one Column per X label, holding one subcolumn per series name. Series 0 reads Y1 and
     * each later series reads Y2 at the same index, so with two names column i holds Y1[i] and
     * then Y2[i]. The Y values are also parsed as Integers for axis scaling, so they must be
     * integer strings.
     */
    private void bindBarChart(ColumnChartView chart, int position) {
        chart.setZoomEnabled(false);
        // The listener receives this report's position so a tap maps back to the same rpts entry
        // and its patient ids.
        chart.setOnValueTouchListener(new BarClickListener(this, position));//设置点击事件
        RptsEntityOld rptsEntityOld = rpts.get(position);
        if (rptsEntityOld == null) {
            FcLog.debug("mulbardata =====   null");
        }
        // Number of series; it also decides below whether Y2 is read at all.
        int kindNum = rptsEntityOld.getName().size();
        // MARK 这里的columns对应X轴上面的需要显示的内容
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        float barValue = 0;
        for (int i = 0; i < rptsEntityOld.getX().size(); i++) {
            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < kindNum; j++) {
                // The first series gets one fixed colour; every j above 0 takes Y2 with a second
                // colour.
                if (j == 0) {
                    barValue = Float.valueOf(rptsEntityOld.getY1().get(i));
                    values.add(new SubcolumnValue(barValue, Color.parseColor("#ff7f50")));
                } else {
                    barValue = Float.valueOf(rptsEntityOld.getY2().get(i));
                    values.add(new SubcolumnValue(barValue, Color.parseColor("#87cefa")));
                }
            }
            Column column = new Column(values);
            column.setHasLabels(true);

            columns.add(column);
        }

        ColumnChartData data = new ColumnChartData(columns);
        Axis axisX = new Axis();
        axisX.setTextColor(Color.parseColor("#333333"));
        List<AxisValue> axisXValues = new ArrayList<AxisValue>();
        // Axis value i is placed at x = i, matching column i, so each X label sits under its own
        // column.
        for (int i = 0; i < rptsEntityOld.getX().size(); i++) {
            AxisValue axisValue = new AxisValue(i);
            axisValue.setLabel(rptsEntityOld.getX().get(i));
            axisXValues.add(axisValue);
        }
        axisX.setValues(axisXValues);
        axisX.setHasTiltedLabels(true);

        // Collections.max throws on an empty list, so Y1 needs at least one value. Y2 is only
        // parsed and scanned when a second series exists; otherwise maxy2 stays 0.
        List<Integer> datay1 = new ArrayList<>();
        for (String s : rptsEntityOld.getY1()) {
            datay1.add(Integer.valueOf(s));
        }
        List<Integer> datay2 = new ArrayList<>();
        int maxy2 = 0;
        if (kindNum>1){
            for (String s : rptsEntityOld.getY2()) {
                datay2.add(Integer.valueOf(s));
            }
            maxy2 = Collections.max(datay2);
        }
        int maxy1 = Collections.max(datay1);
        // Highest value across both series; for example, a Y1 max of 3 and a Y2 max of 5 give 5.
        int y_num = Math.max(maxy1, maxy2);
        Axis axisY = new Axis().setHasLines(true);
        // Below 6, the Y axis gets one labelled tick per integer from 0 to y_num (y_num 3 gives
        // ticks 0, 1, 2, 3). At 6 or above, no values are set and the axis picks its own.
        if (y_num < 6) {
            List<AxisValue> axisYValues = new ArrayList<AxisValue>();
            for (int i = 0; i <= y_num; i++) {
                AxisValue axisValue = new AxisValue(i);
                axisValue.setLabel(String.valueOf(i));
                axisYValues.add(axisValue);
            }
            axisY.setValues(axisYValues);
        }
        axisY.setTextColor(Color.parseColor("#333333"));

        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        chart.setColumnChartData(data);
        // 最大值小于6时固定纵轴范围
        if (y_num < 6) {
            // A y_num of 0 is raised to 1 so the viewport top is never 0.
            applyViewport(chart, y_num == 0 ? 1 : y_num);
        }
    }

    /**
     * Copies the chart's maximum viewport, changes only its top, and applies the copy as both the
     * maximum and the current viewport. The visible Y range therefore ends exactly at height while
     * the other edges stay as computed.
     */
    private void applyViewport(AbstractChartView chart, int height) {
        Viewport v = new Viewport(chart.getMaximumViewport());
        v.top = height;
        chart.setMaximumViewport(v);
        chart.setCurrentViewport(v);
    }

    /**
     * Fills each child row of llCnts from usefulCnts at the same index, so usefulCnts needs at
     * least as many entries as the layout has rows; position is not used. Each row must be a
     * LinearLayout whose first child is the count TextView and whose second is the title.
     */
    private void bindStatistical(RecyclerView.ViewHolder holder, int position) {
        //常用指标统计
        StatisticalStrViewHolder viewHolder = (StatisticalStrViewHolder) holder;
        int count = viewHolder.llCnts.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout childAt = (LinearLayout) viewHolder.llCnts.getChildAt(i);
            TextView cntTv = (TextView) childAt.getChildAt(0);
            TextView titleTv = (TextView) childAt.getChildAt(1);
            cntTv.setText(usefulCnts.get(i).getCnt());
            titleTv.setText(usefulCnts.get(i).getTitle());
            // Only rows whose count string is not "0" get a listener that opens their patient
            // list.
            if (!usefulCnts.get(i).getCnt().equals("0")){
                childAt.setOnClickListener(new UsefulCntClickListener(this, i));
            }
        }
    }

    /**
     * tvToast is hidden on the last report and shown on all others. It is set both ways because
     * holders are reused across positions.
     */
    private void bindBar(RecyclerView.ViewHolder holder, int position) {
        ((BarChartViewHolder) holder).tvTitle.setText(rpts.get(position).getTitle());
        if (position == rpts.size() - 1) {
            ((BarChartViewHolder) holder).tvToast.setVisibility(View.GONE);
        } else {
            ((BarChartViewHolder) holder).tvToast.setVisibility(View.VISIBLE);
        }
        bindBarChart(((BarChartViewHolder) holder).chartBar, position);
    }

    /**
     * Builds pie slices from Y1 after dropping zero entries. For example, Y1 [3, 0, 1] gives a
     * total of 4, the lists shrink to [3, 1], and slice 0 is labelled X[0] plus formatPercent(3,
     * 4, title). A second bind of the same entity finds no zeros, so rebinding a recycled holder
     * draws the same slices.
     */
    private void bindPie(RecyclerView.ViewHolder holder, int position) {
        if (position == rpts.size() - 1) {
            ((PieChartViewHolder) holder).tvToast.setVisibility(View.GONE);
        } else {
            ((PieChartViewHolder) holder).tvToast.setVisibility(View.VISIBLE);
        }
        ((PieChartViewHolder) holder).chartPie.setOnValueTouchListener(new PieClickListener(this, position));
        RptsEntityOld rpt = rpts.get(position);
        String[] colorPalette = Constants.colorPalette;
        int total = 0;
        List<SliceValue> values = new ArrayList<>();
        // total is the sum of all Y1 values and is the denominator for each slice's percent label.
        for (String item : rpt.getY1()) {
            total += Integer.valueOf(item);
        }
        // Zero values are removed from Y1, X and the first patient id list together, so the labels
        // and ids stay paired with their values. This edits the entity's own lists in place.
        for (int i = rpt.getY1().size() - 1; i >= 0; i--) {
            if ("0".equals(rpt.getY1().get(i))) {
                rpt.getY1().remove(i);
                rpt.getX().remove(i);
                // Only the first patient-id list is trimmed, because PieClickListener looks up ids
                // in that list by slice index.
                if (rpt.getPatientids() != null && !rpt.getPatientids().isEmpty())
                    rpt.getPatientids().get(0).remove(i);
            }
        }
        for (int i = 0; i < rpt.getY1().size(); i++) {
            String y = rpt.getY1().get(i);
            // Colours come from Constants.colorPalette by slice index, so the palette needs at
            // least as many entries as there are non-zero values.
            SliceValue value = new SliceValue(y.equals("0") ? 0 : Float.valueOf(y), Color.parseColor(colorPalette[i]));
            // The label is the X text followed by what LayoutUtil.formatPercent returns for this
            // count, the total and the report title.
            String label = rpt.getX().get(i) + LayoutUtil.formatPercent(Integer.valueOf(rpt.getY1().get(i)), total, rpt.getTitle());
            value.setLabel(label);
            values.add(value);
        }
        PieChartData data = new PieChartData(values);
        data.setHasLabels(true);
        ((PieChartViewHolder) holder).chartPie.setPieChartData(data);
        ((PieChartViewHolder) holder).tvTitle.setText(rpt.getTitle());

        ((PieChartViewHolder) holder).chartPie.setZoomEnabled(false);
        ((PieChartViewHolder) holder).chartPie.setClickable(false);
        ((PieChartViewHolder) holder).chartPie.setValueTouchEnabled(true);
        ((PieChartViewHolder) holder).chartPie.setChartRotationEnabled(false);
    }

    /**
     * Hands the custom horizontal chart X as the axis names, Y1 as the segment lengths, the first
     * 58 level colours, and one caption per Y1 entry. The click listener gets this position so it
     * can map a tapped segment back to this report.
     */
    private void bindHorizontalColumn(RecyclerView.ViewHolder holder, int position) {
        List<String> colors = new ArrayList<>();
        List<String> names = new ArrayList<>();

        // 设置柱状图的颜色
        for (int i = 0; i < 58; i++) {
            colors.add(Constants.levelColors[i]);
        }
        for (int i = 0; i < rpts.get(position).getY1().size(); i++) {
            // Each caption is the integer percent of Totalcnt followed by the count. For example,
            // Y1 "3" with Totalcnt "12" gives 0.25, then 25, then "25%共3人". The cast truncates, so
            // 1 of 3 shows 33.
            float fraction=Float.valueOf(rpts.get(position).getY1().get(i))/Float.valueOf(rpts.get(position).getTotalcnt());
            int percent = (int) (fraction*100);
            names.add(percent+"%共"+rpts.get(position).getY1().get(i)+"人");
        }

        ((HorizontalColumnChartViewHolder) holder).horizontalColumnChart.setTitle(rpts.get(position).getTitle());
        ((HorizontalColumnChartViewHolder) holder).horizontalColumnChart.setLeftAxisNames(rpts.get(position).getX());
        // 设置各个柱状图段的长度
        ((HorizontalColumnChartViewHolder) holder).horizontalColumnChart.setDataColumnValues(rpts.get(position).getY1());
        // 设置各个柱状图段的颜色
        ((HorizontalColumnChartViewHolder) holder).horizontalColumnChart.setDataColumnColors(colors);
        // 设置各个柱状图段的名字
        ((HorizontalColumnChartViewHolder) holder).horizontalColumnChart.setDataColumnNames(names);
        // 设置柱状图每一段的点击事件
        ((HorizontalColumnChartViewHolder) holder).horizontalColumnChart.setOnHorizontalColumnClickListener(new HorizontalColumnClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return rpts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // "pie" and "horizontalcolumn" get their own types; "mulbar", any other string and null
        // all fall through to TYPE_BAR.
        String type = rpts.get(position).getType();
        return "pie".equals(type) ? TYPE_PIE : "mulbar".equals(type) ? TYPE_BAR : "horizontalcolumn".equals(type) ? TYPE_HORIZONTAL_COLUMN : TYPE_BAR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View itemView;
        // Every chart type is widened to the screen width; the fallback statistics layout keeps
        // its inflated width.
        if (viewType == TYPE_BAR) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_bar, parent, false);
            setItemWidth(itemView, parent);
            holder = new BarChartViewHolder(itemView);
        } else if (viewType == TYPE_PIE) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_pie, parent, false);
            setItemWidth(itemView, parent);
            holder = new PieChartViewHolder(itemView);
        } else if (viewType == TYPE_HORIZONTAL_COLUMN) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontalcolumn_chart, parent, false);
            setItemWidth(itemView, parent);
            holder = new HorizontalColumnChartViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_statistical_cnt, parent, false);
            holder = new StatisticalStrViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from rpts at this position, so the cast in each bind method
        // matches the holder that onCreateViewHolder made for the same type.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_BAR) {
            bindBar(holder, position);
        } else if (viewType == TYPE_PIE) {
            bindPie(holder, position);
        } else if (viewType == TYPE_HORIZONTAL_COLUMN) {
            bindHorizontalColumn(holder, position);
        } else if (viewType == TYPE_CNT) {
            bindStatistical(holder, position);
        }

    }
}
