/*
 * Backs an expandable revenue list with one group per YearRevenueEntity and one child per entry of
 * its month items. It implements ExpandableListAdapter directly and reads the years list on every
 * call rather than copying it. Group and child rows cache their TextViews in YearViewHolder and
 * MonthViewHolder through the view tag.
 */
package com.fentano.fcdoctor.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.entity.YearRevenueEntity;

import java.util.List;

public class RevenueAdapter implements ExpandableListAdapter {

    private Context context;
    private List<YearRevenueEntity> years;

    public RevenueAdapter(Context context,List<YearRevenueEntity> years){
        this.context = context;
        this.years = years;
    }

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
    public int getChildrenCount(int groupPosition) {
        // A year's month items list must exist; its size is that year's child count, and a size of
        // zero leaves the group with no children.
        return  years.get(groupPosition).getMonthitems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return  years.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return  years.get(groupPosition).getMonthitems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Group ids are group positions and child ids are positions within their group, so
        // children of different groups share ids; hasStableIds returning false matches ids that
        // follow position.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        YearViewHolder holder;
        // New group rows inflate year_revenue_item and cache two TextViews; recycled ones reuse
        // the holder from the tag.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.year_revenue_item,null);
            holder = new YearViewHolder(this);
            holder.year = (TextView)convertView.findViewById(R.id.tv_year);
            holder.revenue = (TextView) convertView.findViewById(R.id.tv_totalMoney);
            convertView.setTag(holder);
        }else{
            holder = (YearViewHolder)convertView.getTag();
        }
        // The year gets the suffix 年 and the total gets the prefix ￥, e.g. revenue "350" shows
        // ￥350.
        holder.year.setText(years.get(groupPosition).getYear()+"年");
        holder.revenue.setText("￥"+years.get(groupPosition).getRevenue());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MonthViewHolder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.month_revenue_item,null);
            holder = new MonthViewHolder(this);
            holder.month = (TextView)convertView.findViewById(R.id.tv_month);
            holder.monthRevenue = (TextView)convertView.findViewById(R.id.tv_monthRevenue);
            convertView.setTag(holder);
        }else{
            holder = (MonthViewHolder) convertView.getTag();
        }
        // The month text is shown as given; the amount gets the ￥ prefix, e.g. "120" shows ￥120.
        holder.month.setText(years.get(groupPosition).getMonthitems().get(childPosition).getMonth());
        holder.monthRevenue.setText("￥"+years.get(groupPosition).getMonthitems().get(childPosition).getMonthrevenue());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so child clicks reach the list's listener.
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }
}
