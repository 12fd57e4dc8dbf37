package com.renrato.gosell.ui.general.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.model.ChooseItemModel;
import com.renrato.gosell.ui.widget.FontTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * This adapter is used to list the items and support for choosing
 * one or many items.
 */
public class ChooseItemsAdapter extends RecyclerView.Adapter<ChooseItemsAdapter.ItemChooseItemsHolder> {

    //=============================================================
    //  Interface
    //=============================================================

    public interface ChooseItemsAdapterItemSelectedListener {
        void onChooseItemsAdapterItemSelected(int position, ChooseItemModel itemSelected, HashSet<Long> itemIdSelectedSet);
        void onAdapterSizeChanged(int size);
    }

    //=============================================================
    //  Members
    //=============================================================
    private final List<ChooseItemModel> mItemsFull = new ArrayList<>();
    /**
     * The currently shown subset of mItemsFull, after removing the exclusions and the search
     * filter.
     */
    private final List<ChooseItemModel> mItems = new ArrayList<>();
    private final List<Long> mExcessItems = new ArrayList<>();
    /**
     * Selection is kept by id, not position, so it survives searching and filtering. This same set
     * object is handed to listeners and getters, and changes to it show up here.
     */
    private final HashSet<Long> mItemIdSelectedSet = new HashSet<>();

    private ChooseItemsAdapterItemSelectedListener mListener;

    private boolean mIsMultipleChoice = false;

    /////////////////////////////////////////////////
    // Declare the component
    private Context mContext;

    //=============================================================
    //  Init & Destroy
    //=============================================================

    public ChooseItemsAdapter(Context context, List<ChooseItemModel> items, HashSet<Long> itemIdSelectedSet, boolean isMultipleChoice) {
        /////////////////////////////////////////////////
        // Declare the component
        this.mContext = context;

        // The selected set passed in must not be null; its ids are copied, so later changes by the
        // caller are not seen.
        mItems.addAll(items);
        mItemsFull.addAll(items);
        mItemIdSelectedSet.addAll(itemIdSelectedSet);
        mIsMultipleChoice = isMultipleChoice;
    }

    public void removeExcessItems(List<Long> excessItems) {
        mItems.clear();
        mItems.addAll(mItemsFull);
        // A null or empty argument keeps earlier exclusions stored but shows every item for now.
        if (excessItems != null && excessItems.size() > 0) {
            mExcessItems.clear();
            mExcessItems.addAll(excessItems);
            for (Long itemId : excessItems) {
                for (int i = mItems.size() - 1; i >= 0; i--) {
                    // Subtracting unboxes both values; a null id in the list throws. Only the last
                    // row with each id is removed.
                    if (mItems.get(i).getId() - itemId == 0) {
                        mItems.remove(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds from the full list with the stored exclusions; doSearch() calls this first.
     */
    public void removeExcessItems() {
        mItems.clear();
        mItems.addAll(mItemsFull);
        if (mExcessItems != null && mExcessItems.size() > 0) {
            for (Long itemId : mExcessItems) {
                for (int i = mItems.size() - 1; i >= 0; i--) {
                    if (mItems.get(i).getId() - itemId == 0) {
                        mItems.remove(i);
                        break;
                    }
                }
            }
        }
    }

    public void setListener(ChooseItemsAdapterItemSelectedListener listener) {
        this.mListener = listener;
    }

    public boolean isMultipleChoice() {
        return mIsMultipleChoice;
    }

    public void setIsMultipleChoice(boolean isMultipleChoice) {
        this.mIsMultipleChoice = isMultipleChoice;
    }

    //=============================================================
    //  Override Methods
    //=============================================================

    //*************************************************************
    // Public methods of override RecyclerView
    //*************************************************************

    /**
     * This method returns our custom {@link ItemChooseItemsHolder}
     * for each item in our list view.
     * <p>
     * It is called by the {@link RecyclerView} when a ViewHolder is created.
     */
    @Override
    public ItemChooseItemsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The LayoutInflater is responsible for converting the item
        // layout into a fully initialized View.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choose_list, parent, false);
        return new ItemChooseItemsHolder(mContext, itemView);
    }

    /**
     * This method updates the contents of the {@link ItemChooseItemsHolder#itemView}
     * to reflect the item at the given position.
     * <p>
     * RecyclerView calls this method whenever the item at the
     * {@code position} changes.
     */
    @Override
    public void onBindViewHolder(final ItemChooseItemsHolder holder, final int position) {
        // Get the data model for this position
        final ChooseItemModel item = mItems.get(position);
        final long itemId = item.getId();
        final String itemTitle = item.getTitle();
        // INVISIBLE rather than GONE keeps the row layout the same whether checked or not.
        if(mItemIdSelectedSet.contains(itemId)) {
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.INVISIBLE);
        }
        holder.tvTitle.setText(itemTitle);

        // Set the Tag, so we can get back the Id on the click listener
        holder.itemView.setTag(itemId);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Get the itemId in the tag of the holder
                final long itemId = (long) view.getTag();
                // Update the selected ids
                if(mIsMultipleChoice) {
                    if (mItemIdSelectedSet.contains(itemId)) {
                        mItemIdSelectedSet.remove(itemId);
                    } else {
                        mItemIdSelectedSet.add(itemId);
                    }
                } else {
                    mItemIdSelectedSet.clear();
                    mItemIdSelectedSet.add(itemId);
                }

                // Update the state of selection items
                updateSelectionItems();

                // Return the selection to callback
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onChooseItemsAdapterItemSelected(position, item, mItemIdSelectedSet);
                        }
                    }
                }, 250);
            }
        });
    }

    //=============================================================
    //  Private Methods
    //=============================================================

    /**
     * Update the state of the selection items.
     */
    private void updateSelectionItems() {
        notifyDataSetChanged();
    }

    /**
     * This method returns the entire number of items in our collection.
     */
    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returns the live set, not a copy.
     */
    public HashSet<Long> getItemIdSelectedSet() {
        return mItemIdSelectedSet;
    }

    /**
     * Copies the ids into the existing set; passing null throws.
     */
    public void setItemIdSelectedSet(HashSet<Long> itemIdSelectedSet) {
        mItemIdSelectedSet.clear();
        mItemIdSelectedSet.addAll(itemIdSelectedSet);
    }

    /**
     * Gets the item by position.
     *
     * @return the item when the item position is valid.
     *         Otherwise return a new created item.
     */
    public ChooseItemModel getItemAt(int position) {
        if (position >= 0 && position < mItems.size()) {
            return mItems.get(position);
        } else {
            // A miss gives a new blank model, not null, so callers cannot tell it apart from null
            // and must check its id.
            return new ChooseItemModel();
        }
    }

    /**
     * Gets the item by item id.
     *
     * @return the item when an item with the id exists.
     *         Otherwise return a new created item.
     */
    public ChooseItemModel getItemById(long itemId) {
        for (ChooseItemModel item : mItems) {
            if (item.getId() == itemId) {
                return item;
            }
        }
        return new ChooseItemModel();
    }

    /**
     * Find the index of the item with the given id.
     *
     * @return the index when the item is found.
     *         Otherwise return a default first item position.
     */
    public int findIndexById(long itemId) {
        // A miss returns 0, which is the same as a match on the first row.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getId() == itemId) {
                return i;
            }
        }
        return 0;
    }

    public void doSearch(String key) {
        removeExcessItems();

        if (key != null && !"".equals(key)) {
            for (int i = mItems.size() - 1; i >= 0; i--) {
                String itemTitle = mItems.get(i).getTitle();
                // getTitle() must not be null for any row, or the search throws.
                if (!itemTitle.toUpperCase().contains(key.toUpperCase())) {
                    mItems.remove(i);
                }
            }
        }

        notifyDataSetChanged();

        // Fire an event for the change of adapter size
        if (mListener != null) {
            // Reports the filtered size, which can be 0.
            mListener.onAdapterSizeChanged(getItemCount());
        }
    }

    //=============================================================
    //  ViewHolder: ItemChooseItemsHolder
    //=============================================================

    /**
     * The ItemChooseItemsHolder objects represent a view included in the list view.
     * The objects are used by the adapter to display the right views,
     * and update them when they need to be refreshed.
     */
    public static class ItemChooseItemsHolder extends RecyclerView.ViewHolder {

        //**************************************************************************
        // Define the component
        //**************************************************************************

        public FontTextView tvTitle;
        public ImageView ivSelect;
        public Context mContext;

        //**************************************************************************
        // Constructor
        //**************************************************************************

        public ItemChooseItemsHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            tvTitle = (FontTextView) itemView.findViewById(R.id.item_choose_list_tv_title);
            ivSelect = (ImageView) itemView.findViewById(R.id.item_choose_list_iv_checked);
        }
    }
}
