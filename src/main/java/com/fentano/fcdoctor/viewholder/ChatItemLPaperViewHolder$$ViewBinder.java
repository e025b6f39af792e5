/*
 * Connects ChatItemLPaperViewHolder to its row layout. bind finds the time, face, content,
 * progress and root views by id, casts each to its field type and assigns it, and unbind clears
 * them again.
 */
package com.fentano.fcdoctor.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.DraweeView;
import com.fentano.fcdoctor.R;

public class ChatItemLPaperViewHolder$$ViewBinder<T extends ChatItemLPaperViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.chipTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chip_time, "field 'chipTime'"), R.id.chip_time, "field 'chipTime'");
        target.chipFace = (DraweeView) finder.castView((View) finder.findRequiredView(source, R.id.chip_face, "field 'chipFace'"), R.id.chip_face, "field 'chipFace'");
        target.chipContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chip_content, "field 'chipContent'"), R.id.chip_content, "field 'chipContent'");
        target.textProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.text_progress, "field 'textProgress'"), R.id.text_progress, "field 'textProgress'");
        // root is package-private on the holder, so this assignment compiles only because the
        // binder sits in the same package.
        target.root = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    }

    /**
     * Clears the same five fields that bind set, releasing the holder's references to the row's
     * views.
     */
    @Override
    public void unbind(T target) {
        target.chipTime = null;
        target.chipFace = null;
        target.chipContent = null;
        target.textProgress = null;
        target.root = null;
    }

}
