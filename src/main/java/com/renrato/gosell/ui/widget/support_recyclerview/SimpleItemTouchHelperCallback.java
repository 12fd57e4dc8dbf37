/*
 * Connects an ItemTouchHelper to an ItemTouchHelperAdapter and to view holders implementing
 * ItemTouchHelperViewHolder. The helper asks getMovementFlags per item, then reports each step of
 * a drag through onMove. It also calls onSelectedChanged when a drag starts and clearView when the
 * item is released.
 */
package com.renrato.gosell.ui.widget.support_recyclerview;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag in every direction (the lists are grids) for the items the adapter allows;
 * items are not swiped away.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The adapter decides per position, so fixed items in the same list can refuse a drag. All
        // four directions are enabled because items can move across grid columns as well as rows.
        int dragFlags = mAdapter.isLongPressDragEnabled(viewHolder.getAdapterPosition())
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        // The swipe flags are 0, so the helper starts no swipe gesture.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The move is reported in adapter positions. Returning true tells the helper the item
        // moved, so it goes on with the next step of the same drag.
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When an item is released, the state passes through ACTION_STATE_IDLE. This check limits
        // onItemSelected to the start of a drag; the end is reported through clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base class resets the view's translation and elevation first, so onItemClear sees
        // the view back in its resting state.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}
