/*
 * Shows wholesale tiers in a RecyclerView, one row per GSWholeSale, each with its minimum quantity
 * and the price reduction it gives. setData and setCurrency fill the adapter's state. Rows are
 * inflated in onCreateViewHolder, which also captures the Context that onBindViewHolder uses for
 * string resources. DepositHolder binds its views through ButterKnife.
 */
package com.renrato.gosell.ui.general.item_details.including.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.GSWholeSale;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.ArrayList;
import java.util.List;

public class WholesaleAdapter extends RecyclerView.Adapter<WholesaleAdapter.DepositHolder> {
    private List<GSWholeSale> wholeSaleList = new ArrayList<>();
    private Context context;
    private String currency;

    @NonNull
    @Override
    public DepositHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context is kept from the parent so binding can format strings; RecyclerView creates a
        // holder before binding it, so this is set by the time onBindViewHolder reads it.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_variation_deposit, parent, false);
        return new DepositHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DepositHolder holder, int position) {
        GSWholeSale gsWholeSale = wholeSaleList.get(position);
        String text = context.getString(R.string.wholesale_deposit_minimum_quantity, String.valueOf(gsWholeSale.getMinQuantity()));
        holder.tvMinimumQuantity.setText(text);

        // A PERCENTAGE tier shows its value with a percent sign, so 15 becomes "15%". Any other
        // type, including a null type, is treated as a fixed amount, formatted as a price with the
        // currency string appended.
        if ("PERCENTAGE".equals(gsWholeSale.getType())) {
            String percent = gsWholeSale.getWholesaleValue() + "%";
            String deposit = context.getString(R.string.wholesale_product_price_off, percent);
            holder.tvDiscountPercent.setText(deposit);
        } else {
            String fixedPrice = BCNumberFormat.formatPrice(gsWholeSale.getWholesaleValue()) + currency;
            String deposit = context.getString(R.string.wholesale_product_price_off, fixedPrice);
            holder.tvDiscountPercent.setText(deposit);
        }
        // Tints the icon's background drawable dark grey; SRC_ATOP paints the colour only where
        // the drawable is opaque, so its shape is kept.
        holder.ivIcon.getBackground().setColorFilter(Color.parseColor("#4A4A4A"), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public int getItemCount() {
        return wholeSaleList.size();
    }

    /**
     * Replaces the list contents, and a null or empty argument leaves the adapter empty. Items are
     * copied into the adapter's own list, and no change notification is sent here.
     */
    public void setData(List<GSWholeSale> wholeSaleList) {
        if(this.wholeSaleList.size() > 0) {
            this.wholeSaleList.clear();
        }
        if(wholeSaleList != null && wholeSaleList.size() > 0) {
            this.wholeSaleList.addAll(wholeSaleList);
        }
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    class DepositHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_popup_variation_deposit_container)
        RelativeLayout rlContainer;
        @BindView(R.id.item_popup_variation_deposit_iv_icon)
        ImageView ivIcon;
        @BindView(R.id.item_popup_variation_deposit_tv_minium_quantity)
        TextView tvMinimumQuantity;
        @BindView(R.id.item_popup_variation_deposit_tv_discount_percent)
        TextView tvDiscountPercent;

        public DepositHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
