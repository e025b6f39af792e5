/*
 * Holds the nine views of one patient row in a RecyclerView and binds them all in its constructor
 * through MyPatientViewHolder$$ViewBinder.
 */
package com.fentano.fcdoctor.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;

public class MyPatientViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_name)
    public TextView tvName;
    @Bind(R.id.patient_attrstr)
    public TextView patientAttrstr;
    @Bind(R.id.iv_arrow)
    public ImageView ivArrow;
    @Bind(R.id.dottedline)
    public TextView dottedline;
    @Bind(R.id.tv_msgDigest)
    public TextView tvMsgDigest;
    @Bind(R.id.ll)
    public LinearLayout ll;
    @Bind(R.id.youjiantou)
    public ImageView youjiantou;
    @Bind(R.id.root)
    public RelativeLayout root;
    @Bind(R.id.last_pipe)
    public TextView lastPipe;

    public MyPatientViewHolder(View view) {
        super(view);
        // Binding here lets an adapter set text and images on the fields right after creating the
        // holder, and a layout that lacks any of the nine ids makes construction throw.
        ButterKnife.bind(this, view);

    }
}
