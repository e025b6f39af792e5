/*
 * Flow layout in two passes. onMeasure walks the visible children in order, wraps them into lines
 * and sizes itself to the widest line and the stacked line heights. onLayout repeats the same walk
 * with the measured sizes to place each child, so it needs onMeasure to have run first.
 */
package com.fentano.fcdoctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit.
 * Children are 15dp apart in both directions; the edges come from the padding.
 */
public class MyFlowLayout extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;

    public MyFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15dp, rounded to the nearest pixel.
        int spacing = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
        // At density 2 this is (int) 30.5, which is 30 px.
        horizontalSpacing = spacing;
        verticalSpacing = spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width nothing wraps, so every child stays on one line.
        int maxRight = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int usedRight = x;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // Only a child after the first on a line can wrap, so a child wider than the line sits
            // alone on it. Example with width 300, no padding and spacing 15: widths 100, 100 and
            // 100 go to x 0 and 115, then 230 + 100 > 300 moves the third child to a new line.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            // Right edge of the widest line, with trailing spacing left out; in the example it is
            // 215.
            usedRight = Math.max(usedRight, x + childWidth);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            x += childWidth + horizontalSpacing;
        }
        // With no visible child, lineHeight stays 0 and only the padding is measured.
        setMeasuredDimension(resolveSize(usedRight + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same wrap test as onMeasure, but against the width the parent actually gave.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are not measured again here; the sizes come from the last onMeasure.
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            lineHeight = Math.max(lineHeight, childHeight);
            x += childWidth + horizontalSpacing;
        }
    }
}
