package com.renrato.gosell.ui.widget.support_recyclerview;

/**
 * Adapter told about drag moves and swipe dismissals by SimpleItemTouchHelperCallback.
 */
public interface ItemTouchHelperAdapter {

    /**
     * @return true if the item was moved
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    /**
     * @return false to keep the item at position from being dragged
     */
    boolean isLongPressDragEnabled(int position);
}
