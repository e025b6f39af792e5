/*
 * Connects ChatItemRTxtViewHolder to its layout. bind finds five views by id, including the
 * failure text, casts them and stores them on the holder, and unbind resets the same five fields
 * to null.
 */
package com.fentano.fcdoctor.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.DraweeView;
import com.fentano.fcdoctor.R;

public class ChatItemRTxtViewHolder$$ViewBinder<T extends ChatItemRTxtViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.chipTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chip_time, "field 'chipTime'"), R.id.chip_time, "field 'chipTime'");
        target.chipFace = (DraweeView) finder.castView((View) finder.findRequiredView(source, R.id.chip_face, "field 'chipFace'"), R.id.chip_face, "field 'chipFace'");
        target.textProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.text_progress, "field 'textProgress'"), R.id.text_progress, "field 'textProgress'");
        // text_fail is required like the rest, so a layout without it makes bind throw before
        // chipContent is assigned.
        target.textFail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_fail, "field 'textFail'"), R.id.text_fail, "field 'textFail'");
        target.chipContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chip_content, "field 'chipContent'"), R.id.chip_content, "field 'chipContent'");
    }

    /**
     * Mirrors bind field for field, so a view added to one method needs adding to the other.
     */
    @Override
    public void unbind(T target) {
        target.chipTime = null;
        target.chipFace = null;
        target.textProgress = null;
        target.textFail = null;
        target.chipContent = null;
    }

}
