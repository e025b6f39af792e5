/*
 * Keeps at most one tag selected in PatientListFrag through its shared selectedTagView field. It
 * resets the earlier tag before marking v, then loads that tag's patients and closes the panel.
 */
package com.fentano.fcdoctor.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.fentano.fcdoctor.R;

class TagClickListener implements View.OnClickListener {
    final PatientListFrag frag;

    TagClickListener(PatientListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // 恢复上一个item文字颜色
        if (frag.selectedTagView != null) {
            frag.selectedTagView.setTextColor(ContextCompat.getColor(frag.getActivity(), R.color.all6));
            frag.selectedTagView.setSelected(false);
        }
        // If v is already the selected tag, it is reset above and selected again here, so it ends
        // up in maincolor.
        v.setSelected(true);
        ((TextView) v).setTextColor(ContextCompat.getColor(frag.getActivity(), R.color.maincolor));
        // v must be a TextView, or this cast throws ClassCastException.
        frag.selectedTagView = (TextView) v;

        // The selected tag view itself is passed, so the load reads its data from v.
        frag.loadTagPatients(v);

        frag.hideTagPanel();
    }
}
