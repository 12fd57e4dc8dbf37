package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DeliveryMethodOrder;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link ShippingPlanServiceOptionsListAdapter} is an adapter class for managing shipping plan service options list.
 */
public class ShippingPlanServiceOptionsListAdapter extends RecyclerView.Adapter<ShippingPlanServiceOptionsListAdapter.ItemsHolder> {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private final ArrayList<DeliveryMethodOrder> mItems = new ArrayList<>();
    private ShippingPlanServiceOptionsListAdapterListener mListener;

    public void setListener(ShippingPlanServiceOptionsListAdapterListener mListener) {
        this.mListener = mListener;
    }

    public interface ShippingPlanServiceOptionsListAdapterListener {
        void onPlanServiceOptionSelected(DeliveryMethodOrder deliveryMethodOrder);
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list are
     * not shown. The RecyclerView is kept so visible rows can be updated directly when the
     * selection changes.
     */
    public ShippingPlanServiceOptionsListAdapter(Context context,  RecyclerView recyclerView, List<DeliveryMethodOrder> items) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        mItems.addAll(items);
    }

    @Override
    public ItemsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_shipping_plan_radio_option_item, parent, false);
        return new ItemsHolder(mContext, itemView, this);
    }

    @Override
    public void onBindViewHolder(ItemsHolder holder, int position) {
        holder.fillData(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void removeData() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public class ItemsHolder extends RecyclerView.ViewHolder {
        public Context mContext;
        public DeliveryMethodOrder mData;
        public LinearLayout llItemView;
        public RadioButton rbPlanName;
        public FontTextView tvPlanName;
        public FontTextView tvShippingPlanPrice;
        public FontTextView tvShippingPlanOriginalPrice;
        public FontTextView tvShippingPlanText;
        public ShippingPlanServiceOptionsListAdapter mAdapter;

        public ItemsHolder(Context context, View itemView, ShippingPlanServiceOptionsListAdapter adapter) {
            super(itemView);

            this.mContext = context;
            this.mAdapter = adapter;

            llItemView = itemView.findViewById(R.id.layout_shipping_plan_radio_option_item_view);
            rbPlanName = itemView.findViewById(R.id.layout_shipping_plan_radio_option_item_rb_plan_name);
            tvPlanName = itemView.findViewById(R.id.layout_shipping_plan_radio_option_item_tv_plan_name);
            tvShippingPlanPrice = itemView.findViewById(R.id.layout_shipping_plan_radio_option_item_tv_plan_price);
            tvShippingPlanOriginalPrice = itemView.findViewById(R.id.layout_shipping_plan_radio_option_item_tv_plan_original_price);
            tvShippingPlanText = itemView.findViewById(R.id.layout_shipping_plan_radio_option_item_tv_plan_text);

            // The radio button and the whole row run the same handler: mark this option selected,
            // clear all others, then notify the listener. The listener always sees the item after
            // the selection has been updated.
            rbPlanName.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    mData.setSelected(true);
                    mAdapter.chooseDeliveryMethodOrder(mData);

                    if (mListener != null) {
                        mListener.onPlanServiceOptionSelected(mData);
                    }
                }
            });

            llItemView.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    mData.setSelected(true);
                    mAdapter.chooseDeliveryMethodOrder(mData);

                    if (mListener != null) {
                        mListener.onPlanServiceOptionSelected(mData);
                    }
                }
            });
        }

        /**
         * A null item leaves the holder's views showing whatever they held before, and mData
         * becomes null, so a click on that row would throw.
         */
        public void fillData(DeliveryMethodOrder deliveryMethodOrder) {
            this.mData = deliveryMethodOrder;

            if (mData == null) {
                return;
            }

            String currencyName = mData.getCurrency();
            Double originalPrice = mData.getOriginalFee();
            Double feePrice = mData.getFee();

            tvShippingPlanOriginalPrice.setText(BCNumberFormat.formatPrice(originalPrice) + " " + currencyName);
            tvShippingPlanPrice.setText(BCNumberFormat.formatPrice(feePrice) + " " + currencyName);

            // The original price is shown only when there is a discount. Both fees must be
            // non-null, because this comparison unboxes the Doubles.
            if (feePrice < originalPrice) {
                tvShippingPlanOriginalPrice.setVisibility(View.VISIBLE);
            } else {
                tvShippingPlanOriginalPrice.setVisibility(View.GONE);
            }

            String providerName = mData.getProviderName();
            Long deliveryTime = mData.getDeliveryTime();
            String deliveryTimeUnit = mData.getDeliveryTimeUnit();
            // Providers with a known delivery time show it in quotes. Without one, the self-delivery
            // provider gets its own text and any other provider shows its name alone.
            if (deliveryTime != null && deliveryTimeUnit != null) {
                String deliveryTimeDisplay = mData.getDisplayDeliveryTime();
                tvPlanName.setText(providerName + " \"" + deliveryTimeDisplay + "\"");

                tvShippingPlanText.setText(mContext.getString(R.string.shopping_cart_checkout_shipping_delivery_within) + " \"" + deliveryTimeDisplay + "\"");
            } else {
                if ("selfdelivery".equals(mData.getProviderName())) {
                    // Every self-delivery service other than the inside-city one is labelled as
                    // outside city.
                    if ("INSIDE_CITY_SELF_DELIVERY".equals(mData.getServiceName())) {
                        tvPlanName.setText(mContext.getString(R.string.self_delivery_inside_city));

                        tvShippingPlanOriginalPrice.setVisibility(View.GONE);
                        tvShippingPlanText.setText(mContext.getString(R.string.self_delivery_contact_message));
                    } else {
                        tvPlanName.setText(mContext.getString(R.string.self_delivery_outside_city));

                        tvShippingPlanOriginalPrice.setVisibility(View.GONE);
                        tvShippingPlanText.setText(mContext.getString(R.string.self_delivery_contact_message));
                    }
                } else {
                    tvPlanName.setText(providerName);
                    tvShippingPlanText.setText("");
                }
            }

            // The checked state always comes from the model, so recycled rows never keep another
            // item's check mark.
            rbPlanName.setChecked(mData.isSelected());
        }

        public void updateCheckState(boolean isCheck) {
            mData.setSelected(isCheck);

            rbPlanName.setChecked(isCheck);
        }
    }

    /**
     * Enforces single selection by matching on delivery service id: only items whose id equals the
     * chosen one stay selected. Visible holders are updated at once, and notifyDataSetChanged then
     * rebinds every row from the model.
     */
    private void chooseDeliveryMethodOrder(DeliveryMethodOrder deliveryMethodOrder) {
        for (int i = 0; i < mItems.size(); i++) {
            // The ids are compared by subtracting and testing for zero, which gives true only when
            // the two values are equal.
            boolean isCheck = (deliveryMethodOrder.getDeliveryServiceId() - mItems.get(i).getDeliveryServiceId()) == 0;
            mItems.get(i).setSelected(isCheck);

            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                ((ItemsHolder) holder).updateCheckState(isCheck);
            }
        }

        notifyDataSetChanged();
    }
}
