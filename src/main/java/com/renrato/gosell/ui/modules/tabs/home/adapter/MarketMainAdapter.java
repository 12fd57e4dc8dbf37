/*
 * Builds the main market list's view holders through the shared MarketScreenHolderGenerator. The
 * adapter's own mType value goes to the generator together with each view type. When the generator
 * has no holder for a type, an empty placeholder holder is used instead.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.viewholder.BaseViewMultipleHolder;
import com.renrato.gosell.ui.general.viewholder.IBaseItem;
import com.renrato.gosell.ui.general.viewholder.MarketScreenHolderGenerator;

import java.util.List;

public class MarketMainAdapter extends MultipleTypesAdapter {


    /**
     * Set only by the (context, type) constructor; the data constructor leaves it at Java's
     * default of 0.
     */
    private int mType;

    @Override
    protected BaseViewMultipleHolder getViewHolder(BaseActivity context,
                                                   ViewGroup parent,
                                                   int viewType,
                                                   ItemSelected listener) {
        BaseViewMultipleHolder holder = MarketScreenHolderGenerator.getInstance()
                .createHolderByType(context, parent, viewType, mType, listener);
        // RecyclerView does not accept a null holder, so an unknown type gets a bare View whose
        // bindView does nothing and shows nothing.
        return holder != null ? holder : new BaseViewMultipleHolder(context, new View(context)) {
            @Override
            public void bindView(IBaseItem itemsObject) {

            }
        };
    }

    /**
     * Does not set mType, so holders are requested with type 0.
     */
    public MarketMainAdapter(BaseActivity activity, List<IBaseItem> data) {
        super(activity, data);
        setData(data);
    }

    public MarketMainAdapter(BaseActivity context, int type) {
        super(context);
        this.mType = type;
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }
}
