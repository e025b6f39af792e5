/*
 * Backs a list in which each item is one group of reports, shown as a horizontally scrolling row
 * of charts. getView inflates lv_chars_item once per new row and stores a GroupViewHolder in the
 * view's tag. On reuse it takes the holder back from the tag and rebinds it with the group at the
 * new position. GroupViewHolder reads this adapter's context field.
 */
package com.fentano.fcdoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.entity.GroupedRptsEntity;
import com.fentano.fcdoctor.entity.RptsEntityOld;

import java.util.List;

public class GroupedRptsAdapter extends BaseAdapter {
    List<GroupedRptsEntity> groups;
    LayoutInflater inflater;
    Context context;

    public GroupedRptsAdapter(Context context, List<GroupedRptsEntity> groups) {
        this.context = context;
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        List<RptsEntityOld> rptsEntityList = groups.get(position).getRptsEntityList();
        LinearLayout root;
        GroupViewHolder holder;
        if (convertView == null) {
            root = (LinearLayout) inflater.inflate(R.layout.lv_chars_item, null);
            holder = new GroupViewHolder(this, root);
            root.setTag(holder);
        } else {
            root = (LinearLayout) convertView;
            holder = (GroupViewHolder) root.getTag();
        }
        // Rebinds on every call, replacing the nested ChartAdapter so a reused row shows the new
        // group's charts.
        holder.bindItems(rptsEntityList, position);
        return root;
    }
}
