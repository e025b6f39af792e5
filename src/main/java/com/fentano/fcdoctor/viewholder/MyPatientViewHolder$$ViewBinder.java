/*
 * Connects MyPatientViewHolder to its row layout. bind finds nine views by id, casts each to its
 * field type and assigns it to the holder, and unbind sets every one of those fields back to null.
 * bind runs from the holder's constructor through ButterKnife.bind.
 */
package com.fentano.fcdoctor.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;

public class MyPatientViewHolder$$ViewBinder<T extends MyPatientViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Lookups happen top to bottom. The first id missing from the source, or the first view of
        // the wrong type, throws an IllegalStateException naming its field, and every later field
        // stays unassigned.
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.patientAttrstr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.patient_attrstr, "field 'patientAttrstr'"), R.id.patient_attrstr, "field 'patientAttrstr'");
        target.ivArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'"), R.id.iv_arrow, "field 'ivArrow'");
        target.dottedline = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dottedline, "field 'dottedline'"), R.id.dottedline, "field 'dottedline'");
        target.tvMsgDigest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_msgDigest, "field 'tvMsgDigest'"), R.id.tv_msgDigest, "field 'tvMsgDigest'");
        // ll and youjiantou are required like every other view here, so the layout must contain
        // both ids.
        target.ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
        target.youjiantou = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.youjiantou, "field 'youjiantou'"), R.id.youjiantou, "field 'youjiantou'");
        target.root = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.lastPipe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.last_pipe, "field 'lastPipe'"), R.id.last_pipe, "field 'lastPipe'");
    }

    /**
     * Sets all nine fields back to null, matching the nine assignments in bind, so the holder no
     * longer references the row's views.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.patientAttrstr = null;
        target.ivArrow = null;
        target.dottedline = null;
        target.tvMsgDigest = null;
        target.ll = null;
        target.youjiantou = null;
        target.root = null;
        target.lastPipe = null;
    }

}
