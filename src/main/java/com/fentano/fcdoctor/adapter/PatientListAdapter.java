/*
 * Feeds a paged patient list in which each row shows name, attributes, a trend arrow, the latest
 * message digest, a badge text and a row of key/value cells for that patient. getItemView inflates
 * item_patient_list or reuses the holder from the tag, then bindPatient fills every part, so a
 * recycled row is fully overwritten. Paging and the footer come from LoadMoreAdapter, to which
 * this class supplies getDataCount and getItemView.
 */
package com.fentano.fcdoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.DraweeUtil;
import com.fentano.fcdoctor.base.LoadMoreAdapter;
import com.fentano.fcdoctor.base.LoadMoreListener;
import com.fentano.fcdoctor.entity.Kv;
import com.fentano.fcdoctor.entity.PatientEntity;
import com.fentano.fcdoctor.viewholder.MyPatientViewHolder;

import java.util.List;

public class PatientListAdapter extends LoadMoreAdapter {
    private List<PatientEntity> patients;
    private LayoutInflater inflater;
    /**
     * Optional per-row badge texts indexed like patients; when the list is set, each position
     * needs an entry.
     */
    private List<String> pipeTexts;

    public PatientListAdapter(Context context, ListView listView, LoadMoreListener loadMoreListener, List<PatientEntity> patients, List<String> pipeTexts) {
        super(context, listView, loadMoreListener);
        this.patients = patients;
        inflater = LayoutInflater.from(context);
        this.pipeTexts = pipeTexts;
        setFooterColor("#e3ebeb");
    }

    /**
     * An empty string hides the badge; any other text replaces what bindPatient put there. A null
     * list leaves the badge as bindPatient set it.
     */
    private void bindPipeText(int pos, MyPatientViewHolder myPatientViewHolder) {
        if (pipeTexts != null) {
            String text = pipeTexts.get(pos);
            if ("".equals(text)) {
                myPatientViewHolder.lastPipe.setVisibility(View.GONE);
            } else {
                myPatientViewHolder.lastPipe.setVisibility(View.VISIBLE);
                myPatientViewHolder.lastPipe.setText(text);
            }
        }
    }

    /**
     * Fills one cell: the icon through DraweeUtil, then the key and value text.
     */
    private void bindKv(LinearLayout ll, Kv kv) {
        SimpleDraweeView iv = (SimpleDraweeView) ll.findViewById(R.id.iv);
        DraweeUtil.loadImage(iv, kv.getIcon());
        TextView k = (TextView) ll.findViewById(R.id.k);
        k.setText(kv.getK());
        TextView v = (TextView) ll.findViewById(R.id.v);
        v.setText(kv.getV());
    }

    /**
     * The last cell's layout also has tv_appraisal, filled with the patient's last answer sheet
     * day string.
     */
    private void bindLastKv(LinearLayout ll, PatientEntity patientEntity, Kv kv) {
        TextView textView = (TextView) ll.findViewById(R.id.tv_appraisal);
        textView.setText(patientEntity.getLast_answersheet_day_str());
        bindKv(ll, kv);
    }

    /**
     * Trend "1" shows the red arrow, "2" the green one, and any other value hides the arrow.
     */
    private void bindArrow(PatientEntity patientEntity, MyPatientViewHolder myPatientViewHolder) {
        String trend = patientEntity.getAdhd_trend();
        if ("1".equals(trend)) {
            myPatientViewHolder.ivArrow.setVisibility(View.VISIBLE);
            myPatientViewHolder.ivArrow.setImageResource(R.mipmap.arrowpatientlistred);
        } else if ("2".equals(trend)) {
            myPatientViewHolder.ivArrow.setVisibility(View.VISIBLE);
            myPatientViewHolder.ivArrow.setImageResource(R.mipmap.arrowpatientlistgreen);
        } else {
            myPatientViewHolder.ivArrow.setVisibility(View.GONE);
        }
    }

    private void bindPatient(PatientEntity patientEntity, MyPatientViewHolder myPatientViewHolder, int position) {
        myPatientViewHolder.tvName.setText(patientEntity.getName());
        myPatientViewHolder.patientAttrstr.setText(patientEntity.getAttrstr());
        bindArrow(patientEntity, myPatientViewHolder);

        // The digest is shown only when it has non-whitespace text; the content must not be null,
        // since it is trimmed.
        if (!TextUtils.isEmpty(patientEntity.getLast_wxopmsg_content().trim())) {
            myPatientViewHolder.tvMsgDigest.setVisibility(View.VISIBLE);
            myPatientViewHolder.tvMsgDigest.setText(patientEntity.getLast_wxopmsg_content());
        } else {
            myPatientViewHolder.tvMsgDigest.setVisibility(View.GONE);
        }

        // A new message count of "0" hides the badge, and any other value is shown as is, e.g.
        // "3".
        if (!patientEntity.getNew_msg_cnt().equals("0")) {
            myPatientViewHolder.lastPipe.setVisibility(View.VISIBLE);
            myPatientViewHolder.lastPipe.setText(patientEntity.getNew_msg_cnt());
        } else {
            myPatientViewHolder.lastPipe.setVisibility(View.GONE);
        }

        // Runs after the count so a non-null pipeTexts wins: count "3" with pipe text "" ends
        // hidden.
        bindPipeText(position, myPatientViewHolder);
        bindCells(patientEntity, myPatientViewHolder);

        myPatientViewHolder.ll.requestLayout();
    }

    private void bindCells(PatientEntity patientEntity, MyPatientViewHolder myPatientViewHolder) {
        // A recycled row still holds the previous patient's cells, so they are removed before
        // rebuilding.
        myPatientViewHolder.ll.removeAllViews();
        List<Kv> cells = patientEntity.getCells();
        int cellCnt = cells.size();
        for (int i = 0; i < cellCnt; i++) {
            Kv kv = cells.get(i);
            LinearLayout ll;
            // With 3 cells, indices 0 and 1 use the plain tag layout and index 2 the last-time
            // layout; no cells leaves the row empty.
            if (i == (cellCnt - 1)) {
                // Inflating against the container without attaching gives the cell LinearLayout
                // params before addView.
                ll = (LinearLayout) inflater.inflate(R.layout.ll_patient_list_item_tag_lasttime, myPatientViewHolder.ll, false);
                bindLastKv(ll, patientEntity, kv);
            } else {
                ll = (LinearLayout) inflater.inflate(R.layout.ll_patient_list_item_tag, myPatientViewHolder.ll, false);
                bindKv(ll, kv);
            }
            myPatientViewHolder.ll.addView(ll);
        }
    }

    @Override
    public int getDataCount() {
        return patients.size();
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
    public View getItemView(int position, View convertView, ViewGroup parent) {
        PatientEntity patientEntity = patients.get(position);
        MyPatientViewHolder myPatientViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_patient_list, null);
            myPatientViewHolder = new MyPatientViewHolder(convertView);
            convertView.setTag(myPatientViewHolder);
        } else {
            myPatientViewHolder = (MyPatientViewHolder) convertView.getTag();
        }
        bindPatient(patientEntity, myPatientViewHolder, position);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }
}
