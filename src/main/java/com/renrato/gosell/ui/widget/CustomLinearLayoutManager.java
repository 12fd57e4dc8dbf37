package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose vertical scrolling is controlled by a flag that defaults to false.
 * Only the two-argument constructor and setCanScroll set it.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean isCanScroll;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Creates a vertical LinearLayoutManager
     *
     * @param context            Current context, will be used to access resources.
     * @param isCanScrollVertically whether the list is allowed to scroll vertically
     */
    public CustomLinearLayoutManager(final Context context, final boolean isCanScrollVertically) {
        super(context);
        this.isCanScroll = isCanScrollVertically;
    }

    /**
     * @param context       Current context, will be used to access resources.
     * @param orientation   Layout orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
     * @param reverseLayout When set to true, layouts from end to start.
     */
    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // The scroll flag stays false here, so a vertical list built this way does not scroll
        // until setCanScroll(true) is called.
        super(context, orientation, reverseLayout);
    }

    /**
     * Constructor used when layout manager is set in XML by RecyclerView attribute
     * "layoutManager". Defaults to vertical orientation.
     *
     * @param context  Current context, will be used to access resources.
     * @param attrs    AttributeSet containing orientation and reverse layout properties.
     * @param defStyle Default style for this view
     * @attr defStyleRes Style resource ID which defines LinearLayoutManager defaults.
     */
    public CustomLinearLayoutManager(final Context context, final AttributeSet attrs,
                                     final int defStyle, final int defStyleRes) {
        // XML inflation uses this constructor, which also leaves vertical scrolling disabled by
        // default.
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return isCanScroll;
    }

    public boolean isCanScroll() {
        return isCanScroll;
    }

    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }
}
