package com.fentano.fcdoctor.Util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.fentano.fcdoctor.R;

/**
 * Small layout helpers: the pull-to-refresh colours, the screen width, menu spacers and pie labels.
 */
public class LayoutUtil {
    public static void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.maincolor);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Appends a grey block that separates two groups of menu rows.
     */
    public static void addBlock(ViewGroup parent, Context context) {
        View block = new View(context);
        block.setBackgroundColor(Color.parseColor("#f0f0f0"));
        parent.addView(block, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 15)));
    }

    /**
     * Appends a 1px divider between two menu rows.
     */
    public static void addLine(ViewGroup parent, Context context) {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e3ebeb"));
        parent.addView(line, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * The share of one pie slice, appended to its label: value out of the chart's total, truncated,
     * e.g. 1 of 3 gives "(33%)". The chart's title does not change the label.
     */
    public static String formatPercent(int value, int total, String title) {
        return "(" + value * 100 / total + "%)";
    }
}
