/*
 * Connects ChatItemLTxtViewHolder to its layout. bind locates the time, face, content and progress
 * views by id and stores them on the holder, and unbind resets all four to null.
 */
package com.fentano.fcdoctor.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.DraweeView;
import com.fentano.fcdoctor.R;

public class ChatItemLTxtViewHolder$$ViewBinder<T extends ChatItemLTxtViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is not in the source, and castView throws if the view
        // is not a TextView. The quoted string only labels the field in that error.
        target.chipTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chip_time, "field 'chipTime'"), R.id.chip_time, "field 'chipTime'");
        target.chipFace = (DraweeView) finder.castView((View) finder.findRequiredView(source, R.id.chip_face, "field 'chipFace'"), R.id.chip_face, "field 'chipFace'");
        target.chipContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chip_content, "field 'chipContent'"), R.id.chip_content, "field 'chipContent'");
        target.textProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.text_progress, "field 'textProgress'"), R.id.text_progress, "field 'textProgress'");
    }

    @Override
    public void unbind(T target) {
        target.chipTime = null;
        target.chipFace = null;
        target.chipContent = null;
        target.textProgress = null;
    }

}
