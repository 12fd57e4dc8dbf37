/*
 * Builds the view holders for the market category list by handing each view type to the shared
 * MarketScreenHolderGenerator singleton, always with the fixed value 400 as the fourth argument.
 * Holder creation is the only part changed here; the item list mData is inherited from
 * MultipleTypesAdapter.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.ViewGroup;

import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.viewholder.BaseViewMultipleHolder;
import com.renrato.gosell.ui.general.viewholder.IBaseItem;
import com.renrato.gosell.ui.general.viewholder.MarketScreenHolderGenerator;

import java.util.List;

public class MarketCategoryAdapter extends MultipleTypesAdapter {

    @Override
    protected BaseViewMultipleHolder getViewHolder(BaseActivity context, ViewGroup parent, int viewType, ItemSelected listener) {
        // Whatever the generator returns is passed on unchanged, null included, unlike
        // MarketMainAdapter, which substitutes an empty holder.
        BaseViewMultipleHolder holder = MarketScreenHolderGenerator.getInstance().createHolderByType(context, parent, viewType, 400, listener);
        return holder;
    }


    public MarketCategoryAdapter(BaseActivity activity, List<IBaseItem> data) {
        super(activity, data);
        setData(data);
    }

    public MarketCategoryAdapter(BaseActivity context) {
        super(context);
    }

    /**
     * Empties the inherited list in place and redraws, so any holder of that same list object also
     * sees it emptied.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

}
