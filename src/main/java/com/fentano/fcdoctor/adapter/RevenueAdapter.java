package com.fentano.fcdoctor.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.entity.MonthRevenueEntity;
import com.fentano.fcdoctor.entity.YearRevenueEntity;

import java.util.List;

/**
 * Implements ExpandableListAdapter directly. Years are the groups and their month items are the
 * children.
 */
public class RevenueAdapter implements ExpandableListAdapter {

    private Context context;
    private List<YearRevenueEntity> years;

    public RevenueAdapter(Context context,List<YearRevenueEntity> years){
        this.context = context;
        this.years = years;
    }

    /**
     * Observers are not kept, so changed data reaches the list only by setting the adapter again.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public int getGroupCount() {
        return years.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // getMonthitems must be non-null. An empty list gives a year with no children.
        return  years.get(i).getMonthitems().size();
    }

    @Override
    public Object getGroup(int i) {
        return  years.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return  years.get(i).getMonthitems().get(i1);
    }

    /**
     * Ids are plain positions, matching hasStableIds returning false.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View view, ViewGroup viewGroup) {
        YearViewHolder holder;
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.year_revenue_item,null);
            holder = new YearViewHolder(this);
            holder.year = (TextView)view.findViewById(R.id.tv_year);
            holder.revenue = (TextView) view.findViewById(R.id.tv_totalMoney);
            view.setTag(holder);
        }else{
            holder = (YearViewHolder)view.getTag();
        }
        // A year of 2016 and revenue of 350 show "2016年" and "￥350".
        holder.year.setText(years.get(i).getYear()+"年");
        holder.revenue.setText("￥"+years.get(i).getRevenue());
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        MonthViewHolder holder;
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.month_revenue_item,null);
            holder = new MonthViewHolder(this);
            holder.month = (TextView)view.findViewById(R.id.tv_month);
            holder.monthRevenue = (TextView)view.findViewById(R.id.tv_monthRevenue);
            view.setTag(holder);
        }else{
            holder = (MonthViewHolder) view.getTag();
        }
        // Month items are cast to MonthRevenueEntity, so any other element type throws
        // ClassCastException.
        holder.month.setText(((MonthRevenueEntity) years.get(i).getMonthitems().get(i1)).getMonth());
        holder.monthRevenue.setText("￥"+((MonthRevenueEntity) years.get(i).getMonthitems().get(i1)).getMonthrevenue());
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Always reports non-empty, even when years is empty.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int i) {

    }

    @Override
    public void onGroupCollapsed(int i) {

    }

    @Override
    public long getCombinedChildId(long l, long l1) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long l) {
        return 0;
    }
}
