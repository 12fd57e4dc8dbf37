/*
 * Lists shops in a RecyclerView, with each row showing a store image and name, and opens the shop
 * profile screen when a row is tapped. setData replaces the list without notifying the
 * RecyclerView, so callers must trigger a refresh themselves. Each holder remembers the id and
 * store type of the shop it last bound, and its click handler passes them to
 * ModulesShopProfileActivity.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.viewholder.BaseViewHolder;
import com.renrato.gosell.ui.modules.tabs.home.model.ShopModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile.ModulesShopProfileActivity;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ItemViewHolder> {

    private List<ShopModel> mItems = new ArrayList<>();
    private BaseActivity mContext;

    public ShopAdapter(BaseActivity activity) {
        mContext = activity;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);
        // Every shop row gets this same content description.
        root.setContentDescription("ListShopMain");
        return new ItemViewHolder(mContext, root);
    }

    public void setData(List<ShopModel> mItems) {
        // The list is stored by reference and must not be null, because getItemCount calls size on
        // it.
        this.mItems = mItems;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bindView(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ItemViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.item_shop_img_shop)
        RoundedImageViewPlus imgView;

        @BindView(R.id.item_shop_shop_name)
        FontTextView tvName;

        /**
         * Copied from the bound ShopModel so that onClick does not need the adapter's list.
         */
        private long shopId;
        private String shopType;

        public ItemViewHolder(BaseActivity context, View itemView) {
            super(context, itemView);

            // The whole row is the click target. The listener is set once per holder and uses the
            // fields of the shop bound most recently.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindView(Object object) {
            ShopModel shopModel = (ShopModel) object;
            imgView.loadImage(shopModel.getStoreImage());
            tvName.setText(shopModel.getName());
            shopId = shopModel.getId();
            shopType = shopModel.getStoreType();
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, ModulesShopProfileActivity.class);
            // The id goes in as a long extra under Detail_ShopId, and the store type as a String
            // under StoreType.
            intent.putExtra("Detail_ShopId", shopId);
            intent.putExtra("StoreType", shopType);
            mContext.openOtherActivityWithAnimation(intent);
        }
    }
}
