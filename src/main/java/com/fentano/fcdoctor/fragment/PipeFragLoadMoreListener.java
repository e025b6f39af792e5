package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.base.LoadMoreListener;

class PipeFragLoadMoreListener implements LoadMoreListener {
    final PipeFragNew owner;

    PipeFragLoadMoreListener(PipeFragNew owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(int position) {
        // Loads more only in the empty and "picture" selections. The position is not used;
        // orderBy is.
        if (owner.selection.equals("") || owner.selection.equals("picture")) {
            owner.loadMore(String.valueOf(owner.orderBy));
        }
    }
}
