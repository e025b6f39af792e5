/*
 * Supplies rows to a ListView, where each row shows a date and a vertical list of answer-sheet
 * items for that date. getView reuses or inflates the row layout and sets the date. It then calls
 * fillSheetItems, which rebuilds the inner LinearLayout with one inflated item per sub-entry. Each
 * item is given an AnswerSheetClickListener that holds the entity and the item's index.
 */
package com.fentano.fcdoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.entity.AnswerSheetEntity.ListEntity;

import java.util.List;

public class AnswerSheetAdapter extends BaseAdapter {
    private List<ListEntity> list;
    private LayoutInflater inflater;
    Context context;
    public AnswerSheetAdapter(List<ListEntity> list,Context context){
        this.list=list;
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    private void fillSheetItems(LinearLayout ll, final ListEntity entity) {
        // Rows are recycled through convertView, so the old item views must be cleared; otherwise
        // items from an earlier date would pile up under the new ones.
        ll.removeAllViews();
        for(int i=0;i<entity.getList().size();i++){
            LinearLayout llSheetItem=(LinearLayout)inflater.inflate(R.layout.item_answer_sheet_text,null);
            // The item layout's children are found by position: index 1 holds the title and index
            // 2 the remark.
            TextView tvTitle=(TextView)llSheetItem.getChildAt(1);
            tvTitle.setText(entity.getList().get(i).getTitle());
            // An empty remark leaves the remark view as inflated; any other remark is shown in
            // parentheses, so a remark x appears as (x).
            if(!"".equals(entity.getList().get(i).getRemark())){
                TextView tvRemark=(TextView)llSheetItem.getChildAt(2);
                tvRemark.setText("(" + entity.getList().get(i).getRemark() + ")");
            }
            llSheetItem.setOnClickListener(new AnswerSheetClickListener(this,entity,i));
            ll.addView(llSheetItem);
        }
    }


    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * This returns null and getItemId returns 0, so callers must read row data from the list
     * instead.
     */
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
        ListEntity entity=list.get(position);
        LinearLayout ll;
        // Only the outer row is recycled; the inner item views are rebuilt on every call.
        if(convertView==null){
            ll=(LinearLayout)inflater.inflate(R.layout.item_answer_sheet,null);
        }else {
            ll=(LinearLayout)convertView;
        }

        TextView tvDate=(TextView)ll.findViewById(R.id.date);
        tvDate.setText(entity.getDate());
        LinearLayout entityLl=(LinearLayout)ll.findViewById(R.id.ll);
        fillSheetItems(entityLl,entity);
        return ll;
    }
}
