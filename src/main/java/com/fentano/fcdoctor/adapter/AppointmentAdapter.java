/*
 * Backs a pinned-section ListView of appointments, where each list element is either a patient row
 * or a group header, chosen by the entity's type field. getView inflates a new layout on every
 * call and passes it to bindPatient or bindGroupName. bindPatient fills in the name, trend arrow,
 * attribute text and tags, chooses the divider style, and attaches an AppointmentClickListener.
 * getViewTypeCount and isItemViewTypePinned tell PinnedSectionListView which view type stays at
 * the top while the list scrolls.
 */
package com.fentano.fcdoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.DraweeUtil;
import com.fentano.fcdoctor.entity.AppointmentEntity;
import com.fentano.fcdoctor.entity.Kv;
import com.fentano.fcdoctor.view.PinnedSectionListView;

import java.util.List;

/**
 * Rows are either patients (type ITEM) or group headers (type SECTION). Only headers are pinned by
 * PinnedSectionListView.
 */
public class AppointmentAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private List<AppointmentEntity> list;
    private LayoutInflater inflater;
    Context context;


    public AppointmentAdapter( Context context,List<AppointmentEntity> list, RelativeLayout rl_info){
        this.list=list;
        this.context=context;
        this.inflater=LayoutInflater.from(context);
    }
    /**
     * Each patient row gets its own listener holding its entity, so a click opens that patient.
     */
    private View.OnClickListener createClickListener(final AppointmentEntity entity) {
        return new AppointmentClickListener(this,entity);
    }

    private void bindPatient(final View view, final AppointmentEntity entity) {
        bindName(view, entity);
        bindArrow(view, entity);
        bindAttr(view, entity);
        bindTags(view, entity);

        // An isgroupend of 0 means more patients follow in the same group, so a dotted separator
        // is shown; any other value marks the group's last row and shows the background divider
        // instead.
        if(entity.getIsgroupend()==0){
            view.findViewById(R.id.dottedline).setVisibility(View.VISIBLE);
            view.findViewById(R.id.bgdevider).setVisibility(View.GONE);
        }else {
            view.findViewById(R.id.dottedline).setVisibility(View.GONE);
            view.findViewById(R.id.bgdevider).setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(createClickListener(entity));
    }

    private void bindArrow(View view, AppointmentEntity entity) {
        ImageView ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        String trend = entity.getAdhd_trend();
        // Because the literal is compared first, a null trend simply falls to the hidden branch; 1
        // shows the red arrow and 2 the green one.
        if ("1".equals(trend)) {
            ivArrow.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.mipmap.arrowpatientlistred);
        } else if ("2".equals(trend)) {
            ivArrow.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.mipmap.arrowpatientlistgreen);
        } else  {
            ivArrow.setVisibility(View.GONE);
        }
    }

    private void bindTags(View view, AppointmentEntity entity) {
        //自定义TAG
        LinearLayout llTags = (LinearLayout) view.findViewById(R.id.ll_tags);
        // Adds one tag view per cell; the row is newly inflated on each getView call, so no tags
        // from an earlier patient remain.
        for (Kv cell : entity.getCells()) {
            // Passing llTags with attachToRoot false gives the tag layout params from the parent
            // without attaching it; addView below does the attaching.
            LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.ll_patient_list_item_tag, llTags, false);

            SimpleDraweeView iv = (SimpleDraweeView) ll.findViewById(R.id.iv);
            DraweeUtil.loadImage(iv, cell.getIcon());

            TextView k = (TextView) ll.findViewById(R.id.k);
            k.setText(cell.getK());

            TextView v = (TextView) ll.findViewById(R.id.v);
            v.setText(cell.getV());
            llTags.addView(ll);
        }
    }

    private void bindAttr(View view, AppointmentEntity entity) {
        TextView patientAttrStr = (TextView) view.findViewById(R.id.patient_attrstr);
        patientAttrStr.setText(entity.getPatient_attrstr());
    }

    private void bindName(View view, AppointmentEntity entity) {
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setText(entity.getPatient_name());
    }

    private void bindGroupName(View view, AppointmentEntity entity) {
        TextView tvName = (TextView) view.findViewById(R.id.tv_group_name);
        tvName.setText(entity.getGroupName());
    }
    /**
     * position must be in 0..getCount()-1, since list.get throws outside that range.
     */
    public AppointmentEntity getEntity(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, ITEM and SECTION, one for each of the two layouts inflated in getView.
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned( int viewType) {
        boolean pinned=false;
        if(viewType==AppointmentEntity.SECTION){
            pinned=true;
        }
        return pinned;
    }

    @Override
    public int getItemViewType(int position) {
        // Taken straight from the entity, so type must be ITEM or SECTION to match getViewTypeCount and
        // isItemViewTypePinned.
        return getEntity(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout view;
        int type = getItemViewType(position);
             AppointmentEntity entity = getEntity(position);
             // convertView is ignored and a new view is inflated every time. Any type other than ITEM
             // is drawn as a group header.
             if (type == AppointmentEntity.ITEM) {
                  // No parent is passed, so the layout_ attributes on the inflated root are not
                  // applied.
                  view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_return_patient,null);
                 bindPatient(view, entity);
             }else {
                  view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_group_name,null);
                 bindGroupName(view, entity);
             }
             return view;
    }

}
