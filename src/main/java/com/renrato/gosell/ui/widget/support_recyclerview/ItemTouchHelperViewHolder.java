package com.renrato.gosell.ui.widget.support_recyclerview;

/**
 * View holder told when a drag or swipe on it starts and ends.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
