/*
 * Shows shop profile photos in a RecyclerView from a list of image address strings. Holders are
 * built from the photo row layout by MarketScreenHolderGenerator, and each holder loads one image.
 * setData swaps in the list without notifying, so the caller must refresh the view, and the list
 * must not be null, because getItemCount calls size on it.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.viewholder.BaseViewHolder;
import com.renrato.gosell.ui.general.viewholder.MarketScreenHolderGenerator;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class ShopProfilePhotoAdapter extends RecyclerView.Adapter<ShopProfilePhotoAdapter.ItemViewHolder> {

    private List<String> mItems = new ArrayList<>();

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast expects the generator to build this adapter's ItemViewHolder for the given
        // class.
        return (ItemViewHolder) MarketScreenHolderGenerator.getInstance().createHolderByLayout(parent, R.layout.item_shop_profile_photo, ItemViewHolder.class);
    }

    public void setData(List<String> data) {
        mItems = data;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bindView(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Item view holder
     */
    public static class ItemViewHolder extends BaseViewHolder {

        @BindView(R.id.item_shop_profile_photot_img)
        SquareImageView imgView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindView(Object object) {
            String url = (String) object;
            // The stored string is used as a prefix. For example, an item "photos/42" loads
            // "photos/42_t.jpg", so items must not already end in that suffix.
            imgView.loadImage(url + "_t.jpg");
        }
    }
}
