/*
 * Reuses MarketMainAdapter for notifications, but builds each holder through getViewHolder with a
 * click callback that forwards the clicked view and position to mItemSelectedListener.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.viewholder.BaseViewMultipleHolder;

public class ListNotificationAdapter extends MarketMainAdapter {

    public ListNotificationAdapter(BaseActivity baseContext, int showMode) {
        super(baseContext, showMode);
    }

    @Override
    public BaseViewMultipleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(baseActivity, parent, viewType, new MultipleTypesAdapter.ItemSelected() {
            @Override
            public void onItemSelected(View v, int position) {
                // Clicks are dropped while no listener is set, so holders can exist before one is
                // assigned.
                if (mItemSelectedListener == null) return;
                mItemSelectedListener.onItemSelected(v, position);
            }
        });
    }
}
