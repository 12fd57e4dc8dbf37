/*
 * Supplies a linear layout manager whose smooth scrolls run much faster than usual and whose
 * vertical scrolling can be turned on or off. Each smoothScrollToPosition call builds a new
 * scroller. The scroller takes its direction from this manager, gets the target position and is
 * handed to startSmoothScroll. A flag set through the setter is the answer canScrollVertically
 * gives.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {
    /**
     * The time per pixel is this value divided by the screen density. At 480 dpi that is 0.1 /
     * 480, about 0.0002 ms per pixel, so even long distances finish almost at once.
     */
    private static final float MILLISECONDS_PER_INCH = 0.1f;

    private boolean isCanScrollVertically = true;

    public SpeedyLinearLayoutManager(Context context) {
        super(context);
    }

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        LinearSmoothScroller speedyLinearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            //This controls the direction in which smoothScroll looks for your view
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction comes from this manager's orientation and reverse-layout setting,
                // so reversed lists scroll the right way.
                return SpeedyLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            //This returns the milliseconds it takes to scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };

        // The target must be set before the scroller starts. Otherwise it has no position to seek.
        speedyLinearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(speedyLinearSmoothScroller);
    }

    public boolean isCanScrollVertically() {
        return isCanScrollVertically;
    }

    public void setCanScrollVertically(boolean canScrollVertically) {
        this.isCanScrollVertically = canScrollVertically;
    }

    /**
     * This replaces the orientation-based answer with the flag alone. Setting the flag to false
     * stops the RecyclerView from scrolling vertically.
     */
    @Override
    public boolean canScrollVertically() {
        return isCanScrollVertically;
    }
}
