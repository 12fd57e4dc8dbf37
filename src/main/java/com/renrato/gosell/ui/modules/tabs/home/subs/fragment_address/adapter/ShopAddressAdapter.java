/*
 * Shows an array of address strings in a RecyclerView, one row per element. It inflates
 * item_shop_address for each new row and writes the element at that position into the row's text
 * view. The array is kept by reference and never copied. A null array counts as empty.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_address.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;

public class ShopAddressAdapter extends RecyclerView.Adapter<ShopAddressAdapter.ShopAddressViewHolder> {

    private String[] addresses = null;

    public ShopAddressAdapter(String[] addresses) {
        this.addresses = addresses;
    }

    @NonNull
    @Override
    public ShopAddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView; the parent
        // still supplies the row's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_address, parent, false);
        return new ShopAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopAddressViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, so this only runs when the array is non-null
        // and the index is in range.
        holder.tvAddress.setText(addresses[position]);
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.length;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ShopAddressViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_shop_address_tv_address)
        TextView tvAddress;

        public ShopAddressViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills tvAddress from the row view; this must happen in the constructor, because
            // onBindViewHolder reads the field right after.
            ButterKnife.bind(this, itemView);
        }
    }
}
