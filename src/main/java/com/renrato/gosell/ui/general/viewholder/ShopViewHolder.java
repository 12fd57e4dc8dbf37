/*
 * Shows a market-home row as a horizontally scrolling list of shops. The constructor sets up one
 * ShopAdapter on the row's RecyclerView once. Each bindView parses the row's data into ShopModel
 * items and hands them to that same adapter, so rows that are reused keep their adapter and layout
 * manager.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.adapter.ShopAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ShopModel;

import java.util.List;

/**
 * A horizontal row of shops (spotlight or new openings) of the market home.
 */
public class ShopViewHolder extends BaseViewMultipleHolder {
    @BindView(R.id.item_market_shop_list)
    RecyclerView rcShops;

    private final ShopAdapter mShopAdapter;

    public ShopViewHolder(BaseActivity context, View itemView) {
        // rcShops must already be bound when super returns, because the lines below use it at
        // once.
        super(context, itemView);
        mShopAdapter = new ShopAdapter(context);
        rcShops.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rcShops.setAdapter(mShopAdapter);
    }

    @Override
    public void bindView(IBaseItem data) {
        // The anonymous TypeToken keeps the generic element type, so the parse yields ShopModel
        // items; data must be a BaseMarketModel or the cast throws.
        List<ShopModel> shops = ((BaseMarketModel) data).getDataListParse(new TypeToken<List<ShopModel>>() {
        }.getType());
        mShopAdapter.setData(shops);
        // A full refresh, since every bind replaces the whole list.
        mShopAdapter.notifyDataSetChanged();
    }
}
