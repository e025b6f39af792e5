/*
 * Leaves a gap after each RecyclerView child and paints the divider into it. getItemOffsets
 * reserves size pixels below each item in a vertical list, or to its right otherwise. onDraw sets
 * the drawable's bounds to that same gap, spanning the parent's padded width or height. The
 * constructor fixes size once, so both methods use the same gap.
 */
package com.fentano.fcdoctor.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable after each item of a RecyclerView list, so it divides the rows. The size is in
 * dp; 0 takes the drawable's own size.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Drawable divider;

    public DividerDecoration(Context context, int orientation, int size, Drawable divider) {
        this.orientation = orientation;
        this.divider = divider;
        if (size > 0) {
            this.size = DensityUtil.dp2px(context, size);
        } else {
            // A size of 0 or less takes the drawable's intrinsic size along the list axis; a
            // drawable without one reports -1.
            this.size = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is laid out as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The gap from getItemOffsets lies outside the child's margin box, so the divider
                // starts after the bottom margin rather than at the child's edge.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
