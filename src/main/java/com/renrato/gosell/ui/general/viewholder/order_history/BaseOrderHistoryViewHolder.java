/*
 * Base view holder for every order history row. fillData stores the row's model in mData, and a
 * single click listener set in the constructor reads mData when tapped. It routes by view type:
 * type 1 (product) opens item details only inside the order detail screen, type 2 (deal) always
 * opens item details, and every other type opens the order detail screen unless already inside it.
 * Subclasses call super.fillData before binding so the click handler sees the current model.
 */
package com.renrato.gosell.ui.general.viewholder.order_history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.modules.tabs.home.adapter.OrderHistoryAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BaseOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.DealOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.ProdOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail.OrderHistoryDetailActivity;

public class BaseOrderHistoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * Host context; both navigation paths cast it to BaseActivity, so it must be one.
     */
    public Context mContext;
    /**
     * Model of the row as last bound; it is null until fillData runs.
     */
    public BaseOrderHistoryModel mData;

    public BaseOrderHistoryViewHolder(Context cxt, View view) {
        super(view);
        mContext = cxt;
        // The handler reads mData at tap time, so a click needs fillData to have run first.
        view.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                switch (mData.getViewType()) {
                    // product item
                    case 1:
                        if (mContext instanceof OrderHistoryDetailActivity) {
                            // Assumes every view type 1 model is a ProdOrderHistoryModel; any
                            // other class throws ClassCastException here.
                            ProdOrderHistoryModel prodOrderHistoryModel = (ProdOrderHistoryModel) mData;
                            navigateToMarketProductDetail(prodOrderHistoryModel.getItemId(), prodOrderHistoryModel.getVariationId());
                        }
                        break;
                    // deal item
                    case 2:
                        // For deals the deal id is used as the item id, and no variation is
                        // passed.
                        DealOrderHistoryModel dealOrderHistoryModel = (DealOrderHistoryModel) mData;
                        navigateToMarketProductDetail(dealOrderHistoryModel.getId(), null);
                        break;
                    default:
                        // The order detail screen is not opened from within itself, and rows
                        // without an id do nothing.
                        if (!(mContext instanceof OrderHistoryDetailActivity) && mData.getId() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("OrderId", mData.getId());
                            Intent orderDetailIntent = new Intent(mContext, OrderHistoryDetailActivity.class);
                            // The id sits under "OrderId" inside a bundle stored as the
                            // "OrderInfo" extra, so the receiver has to read both keys.
                            orderDetailIntent.putExtra("OrderInfo", bundle);
                            ((BaseActivity)mContext).openOtherActivityWithAnimation(orderDetailIntent);
                        }
                }
            }
        });
    }

    public void fillData(BaseOrderHistoryModel data) {
        mData = data;
    }

    /**
     * A null item id does nothing. The ids arrive as strings and are parsed to Long, so "42"
     * becomes 42L and a non-numeric id throws NumberFormatException. The context is cast to
     * BaseActivity to open the screen with its animation.
     */
    private void navigateToMarketProductDetail(String itemId, String variationId) {
        if (itemId != null) {
            Intent intent = new Intent(mContext, ItemDetailsActivity.class);
            // Tags the origin with the adapter's simple class name.
            intent.putExtra("From", OrderHistoryAdapter.class.getSimpleName());
            intent.putExtra("Detail_ItemId", Long.valueOf(itemId));
            // The variation extra is added only when a variation id exists.
            if (variationId != null) {
                intent.putExtra("Detail_VariationModeId", Long.valueOf(variationId));
            }
            ((BaseActivity)mContext).openOtherActivityWithAnimation(intent);
        }
    }
}
