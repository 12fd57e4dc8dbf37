/*
 * Adapter for conversation search results that builds row holders for several view types through a
 * shared holder generator, passing along a screen type fixed at construction.
 */
package com.renrato.gosell.ui.modules.messenger.adapter;

import android.view.ViewGroup;

import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.viewholder.BaseViewMultipleHolder;
import com.renrato.gosell.ui.general.viewholder.IBaseItem;
import com.renrato.gosell.ui.general.viewholder.MarketScreenHolderGenerator;

import java.util.ArrayList;
import java.util.List;

public class ListConversationSearchAdapter extends MultipleTypesAdapter {

    /**
     * Screen type handed to the holder generator; it stays 0 when the constructor that takes a
     * data list is used.
     */
    private int mType;
    private ArrayList<Integer> mSectionPositions;

    public ListConversationSearchAdapter(BaseActivity context, List<IBaseItem> data) {
        super(context, data);
        setData(data);
    }

    public ListConversationSearchAdapter(BaseActivity context, int type) {
        super(context);
        this.mType = type;
    }

    @Override
    protected BaseViewMultipleHolder getViewHolder(BaseActivity context, ViewGroup parent, int viewType,
                                                   ItemSelected itemSelected) {
        return MarketScreenHolderGenerator.getInstance().createHolderByType(context, parent, viewType, mType, itemSelected);
    }

    public void clearData() {
        // Empties the inherited item list and redraws all rows.
        mData.clear();
        this.notifyDataSetChanged();
    }
}
