/*
 * Connects ChatItemLImgViewHolder to its layout. bind finds the time text, face image, progress
 * bar and picture views by id and casts them into the holder's fields, and unbind nulls the same
 * four fields.
 */
package com.fentano.fcdoctor.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fentano.fcdoctor.R;

public class ChatItemLImgViewHolder$$ViewBinder<T extends ChatItemLImgViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The lookups run in this order and stop at the first missing or mistyped view with an
        // IllegalStateException naming that field, so the fields below it stay unset.
        target.chipTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chip_time, "field 'chipTime'"), R.id.chip_time, "field 'chipTime'");
        target.chipFace = (DraweeView) finder.castView((View) finder.findRequiredView(source, R.id.chip_face, "field 'chipFace'"), R.id.chip_face, "field 'chipFace'");
        target.textProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.text_progress, "field 'textProgress'"), R.id.text_progress, "field 'textProgress'");
        target.chipImg = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.chip_img, "field 'chipImg'"), R.id.chip_img, "field 'chipImg'");
    }

    @Override
    public void unbind(T target) {
        target.chipTime = null;
        target.chipFace = null;
        target.textProgress = null;
        target.chipImg = null;
    }

}
