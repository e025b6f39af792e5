/*
 * Shows drug records in a list, one reusable item_drug_record row per entry. getView inflates a
 * row or reuses one, fills the five text children of the ll layout, hides the divider on the last
 * row and alternates the background colour. Each row property is set on every call, in both
 * directions, so a recycled row carries nothing over from its previous position.
 */
package com.fentano.fcdoctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.entity.DrugRecordEntity;

import java.util.List;

public class DrugRecordAdapter extends BaseAdapter {
    private List<DrugRecordEntity> records;
    private LayoutInflater inflater;
    private Context context;

    public DrugRecordAdapter(List<DrugRecordEntity> records, Context context) {
        this.records = records;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return records.size();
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
        DrugRecordEntity record = records.get(position);
        RelativeLayout root;
        // Only a null convertView triggers inflation; otherwise the passed view is assumed to be a
        // row this adapter built earlier.
        if (convertView == null) {
            root = (RelativeLayout) inflater.inflate(R.layout.item_drug_record, null);
        } else {
            root = (RelativeLayout) convertView;
        }

        LinearLayout layout = (LinearLayout) root.findViewById(R.id.ll);

        bindRow(layout, record);
        updateDivider(position, root);
        setRowBackground(position, root);
        return root;
    }

    /**
     * Hides the divider under the last row only and shows it on every other row.
     */
    private void updateDivider(int position, RelativeLayout root) {
        if (position == records.size() - 1) {
            root.findViewById(R.id.divider).setVisibility(View.GONE);
        } else {
            root.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Children 0 to 4 of ll must be TextViews in the order type, date, name, value, remark, or the
     * casts fail.
     */
    private void bindRow(LinearLayout layout, DrugRecordEntity record) {
        TextView tvType = (TextView) layout.getChildAt(0);
        setTypeColor(tvType, record.getTypestr());
        ((TextView) layout.getChildAt(1)).setText(record.getDate());
        ((TextView) layout.getChildAt(2)).setText(record.getName());
        ((TextView) layout.getChildAt(3)).setText(record.getValue());
        ((TextView) layout.getChildAt(4)).setText(record.getRemark());
    }

    /**
     * Sets the text, then overrides the colour on an exact string match against five type strings.
     * "用药" keeps #333333, the same as the default.
     */
    private void setTypeColor(TextView tvType, String type) {
        tvType.setText(type);
        // #333333 is the default for any other type; the five types below override it, so a
        // reused row never keeps the previous row's colour.
        tvType.setTextColor(Color.parseColor("#333333"));
        if ("停药".equals(type)) tvType.setTextColor(Color.parseColor("#ff69b4"));
        if ("换药".equals(type)) tvType.setTextColor(Color.parseColor("#ff7f50"));
        if ("首次服药".equals(type)) tvType.setTextColor(Color.parseColor("#2acbb2"));
        if ("用药".equals(type)) tvType.setTextColor(Color.parseColor("#333333"));
        if ("调量".equals(type)) tvType.setTextColor(Color.parseColor("#1996ea"));
    }

    /**
     * Even positions get #ffffff and odd positions #fafafa, giving striped rows: position 0 is
     * #ffffff, position 1 is #fafafa.
     */
    private void setRowBackground(int position, RelativeLayout root) {
        if (position % 2 == 0) {
            root.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            root.setBackgroundColor(Color.parseColor("#fafafa"));
        }
    }
}
