package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager whose scrolling in each direction is controlled by flags that default to
 * false, so scrolling is off until a setter enables it.
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    private boolean isCanScrollVertically;
    private boolean isCanScrollHorizontally;

    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridLayoutManager(Context context, int spanCount, boolean canScrollVertically, boolean canScrollHorizontally) {
        super(context, spanCount);
        isCanScrollVertically = canScrollVertically;
        isCanScrollHorizontally = canScrollHorizontally;
    }

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return isCanScrollVertically;
    }

    @Override
    public boolean canScrollHorizontally() {
        return isCanScrollHorizontally;
    }

    public boolean isCanScrollVertically() {
        return isCanScrollVertically;
    }

    public void setCanScrollVertically(boolean canScrollVertically) {
        isCanScrollVertically = canScrollVertically;
    }

    public boolean isCanScrollHorizontally() {
        return isCanScrollHorizontally;
    }

    public void setCanScrollHorizontally(boolean canScrollHorizontally) {
        isCanScrollHorizontally = canScrollHorizontally;
    }
}
