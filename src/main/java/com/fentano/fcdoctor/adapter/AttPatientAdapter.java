/*
 * Shows a list of AttPatientEntity rows, each an inflated revenue_details_lv_item whose four text
 * fields are cached in an AttPatientViewHolder. The first row is drawn in blue and shows the
 * entity's status text as given. Every later row is gray and turns its status into one of two
 * fixed labels, the second carrying the fee string passed to the constructor.
 */
package com.fentano.fcdoctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.entity.AttPatientEntity;

import java.util.List;

public class AttPatientAdapter extends BaseAdapter{

    private List<AttPatientEntity> patients;
    private Context context;
    /**
     * Text placed inside the reported label of every row after the first; it is the same for all
     * rows.
     */
    private String fee;

    public  AttPatientAdapter(Context context,List<AttPatientEntity> patients,String fee){
        this.patients = patients;
        this.context = context;
        this.fee=fee;
    }

    @Override
    public int getCount() {
        return patients.size();
    }

    @Override
    public Object getItem(int position) {
        return patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttPatientViewHolder holder;
        // A new row view is inflated and its four TextViews found once; a recycled view brings its
        // holder back through the tag.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.revenue_details_lv_item,null);
            holder = new AttPatientViewHolder(this);
            holder.wxName = (TextView) convertView.findViewById(R.id.tv_wxName);
            holder.patientName=(TextView)convertView.findViewById(R.id.tv_patientname);
            holder.attentionTime = (TextView) convertView.findViewById(R.id.tv_attentionTime);
            holder.state = (TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        }else{
            holder = (AttPatientViewHolder) convertView.getTag();
        }
        // Both branches set all four colors because a recycled view may come from the other kind
        // of row and would otherwise keep its old color.
        if(position==0) {
            holder.wxName.setTextColor(Color.parseColor("#0d6aa9"));
            holder.patientName.setTextColor(Color.parseColor("#0d6aa9"));
            holder.attentionTime.setTextColor(Color.parseColor("#0d6aa9"));
            holder.state.setTextColor(Color.parseColor("#0d6aa9"));
            holder.wxName.setText(patients.get(position).getWxname());
            holder.patientName.setText(patients.get(position).getPatientname());
            holder.attentionTime.setText(patients.get(position).getAtttime());
            holder.state.setText(patients.get(position).getStatus());
        }else{
            holder.wxName.setTextColor(Color.parseColor("#666666"));
            holder.patientName.setTextColor(Color.parseColor("#666666"));
            holder.attentionTime.setTextColor(Color.parseColor("#666666"));
            holder.state.setTextColor(Color.parseColor("#666666"));
            holder.wxName.setText(patients.get(position).getWxname());
            holder.patientName.setText(patients.get(position).getPatientname());
            holder.attentionTime.setText(patients.get(position).getAtttime());
            // A status of "" gives 未报到; any other status gives 已报到 with the fee, e.g. fee "20"
            // shows 已报到(￥20).
            if(patients.get(position).getStatus().equals("")){
                holder.state.setText("未报到");
            }else{
                holder.state.setText("已报到(￥"+fee+")");
            }
        }
       return  convertView;
    }
}
