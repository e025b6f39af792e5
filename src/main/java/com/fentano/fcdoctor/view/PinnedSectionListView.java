package com.fentano.fcdoctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView for lists split into sections. Its adapter tells which view types are section headers.
 */
public class PinnedSectionListView extends ListView {
    private boolean shadowVisible = true;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShadowVisible(boolean visible) {
        this.shadowVisible = visible;
    }

    /**
     * Adapter of a PinnedSectionListView. Rows of a pinned view type are section headers.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }
}
