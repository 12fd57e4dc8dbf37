/*
 * A RecyclerView whose height is the sum of its first few laid-out rows plus spacing, capped at a
 * maximum. By default it counts 5 rows, adds 1dp per row and caps the height at three quarters of
 * the screen. The setters change these values, which take effect at the next measure.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.utils.AppUtils;

import q.rorbin.badgeview.DisplayUtil;

public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;
    private int totalLines;
    private int verticalSpacing = 0;

    public MaxHeightRecyclerView(Context context) {
        super(context);
        // This plain Context constructor runs init even in edit mode, unlike the attribute
        // constructors.
        totalLines = 5;
        init();
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        totalLines = 5;
        if (!isInEditMode()) {
            init();
        }
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        totalLines = 5;
        if (!isInEditMode()) {
            init();
        }
    }

    private void init() {
        verticalSpacing = DisplayUtil.dp2px(getContext(), 1);
        maxHeight = AppUtils.getScreenHeight(getContext()) * 3 / 4;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The list's own measurement runs first to fill in the measured width, which is kept; only
        // the height is replaced.
        super.onMeasure(widthSpec, heightSpec);
        int totalHeight = 0;
        // Rows past totalLines, and positions with no child view, add nothing, so an empty list
        // measures 0px tall.
        for (int i = 0; i < totalLines; i++) {
            if (getChildAt(i) != null) {
                int topMargin = 0;
                if (i < getChildCount()) topMargin = verticalSpacing;
                // Each child's height comes from the previous layout, not from a fresh
                // measurement.
                totalHeight += getChildAt(i).getHeight() + topMargin;
            }
        }

        // Override onMeasure with new height
        int newWidth = getMeasuredWidth();
        // Three rows of 100px with 3px spacing sum to 309px; on a 2400px screen the cap is 1800px,
        // so 309px is used.
        if (totalHeight > maxHeight) {
            setMeasuredDimension(newWidth, maxHeight);
        } else {
            setMeasuredDimension(newWidth, totalHeight);
        }

    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public int getTotalLines() {
        return totalLines;
    }

    public void setTotalLinesVisible(int totalLinesVisible) {
        this.totalLines = totalLinesVisible;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(int spacing) {
        this.verticalSpacing = spacing;
    }

}
