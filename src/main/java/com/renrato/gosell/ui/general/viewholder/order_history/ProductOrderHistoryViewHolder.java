/*
 * Binds one product row of an order history list. fillData copies the product model's image, name,
 * price, variation and quantity into views that ButterKnife injects at construction. It adds a
 * highlighted "more products" line when the order holds several products, and shows a status label
 * except inside the order detail screen. The constructor wires the row click once, and the click
 * handler reads the model stored by the latest fillData, so clicks before any fillData do nothing.
 */
package com.renrato.gosell.ui.general.viewholder.order_history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BaseOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.ProdOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail.OrderHistoryDetailActivity;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.AppUtils;

public class ProductOrderHistoryViewHolder extends BaseOrderHistoryViewHolder {
    @BindView(R.id.item_order_history_prod_iv_product_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.item_order_history_prod_tv_product_name)
    FontTextView mTvProductName;
    @BindView(R.id.item_order_history_prod_tv_price)
    FontTextView mTvPrice;
    @BindView(R.id.item_order_history_prod_tv_variation)
    FontTextView mTvVariation;
    @BindView(R.id.item_order_history_prod_tv_quantity)
    FontTextView mTvQuantity;
    @BindView(R.id.item_order_history_prod_tv_status)
    FontTextView mTvStatus;
    @BindView(R.id.item_order_history_prod_tv_number_of_products)
    FontTextView mTvNumberOfProducts;
    @BindView(R.id.item_order_history_prod_v_line_divider)
    View mVLineDivider;

    /**
     * Used for Glide loads and string lookups, and to check which screen hosts the row.
     */
    private Context mContext;

    /**
     * Model from the latest fillData; null until a ProdOrderHistoryModel has been bound.
     */
    private ProdOrderHistoryModel mData;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Receives the bound product model when the row is clicked.
     */
    public interface OnItemClickListener {
        void onItemClickLister(ProdOrderHistoryModel data);
    }

    public ProductOrderHistoryViewHolder(Context context, @NonNull View itemView, OnItemClickListener listener) {
        super(context, itemView);
        mContext = context;
        mOnItemClickListener = listener;

        // Must run before any fillData, because it assigns every annotated view field through the
        // generated binding.
        ButterKnife.bind(this, itemView);

        // Wired once here, not on each fillData; a null listener leaves the row without a click
        // handler from this class.
        setOnClickEvent();
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void fillData(BaseOrderHistoryModel baseOrderHistoryModel) {
        super.fillData(baseOrderHistoryModel);

        // Other model types still reach super.fillData but leave these views and mData unchanged.
        if (baseOrderHistoryModel instanceof ProdOrderHistoryModel) {
            mData = ((ProdOrderHistoryModel) baseOrderHistoryModel);

            Glide.with(mContext).load(mData.getAvatarUrl()).into(mIvAvatar);
            mTvProductName.setText(mData.getName());
            // Price and currency are joined with no separator between them.
            mTvPrice.setText(mData.getPrice() + mData.getCurrency());
            mTvVariation.setText(mData.getVariation());
            mTvQuantity.setText(" x " + mData.getQuantity());

            // The row itself shows one product, so the extra line counts the rest: with 3 products
            // it formats "2" into the string, and with 0 or 1 it is hidden.
            if (mData.getNumberOfProducts() < 2) {
                mTvNumberOfProducts.setVisibility(View.GONE);
            } else {
                mTvNumberOfProducts.setVisibility(View.VISIBLE);
                String target = mContext.getString(
                        R.string.products_ordered_text_view_more_products,
                        String.valueOf(mData.getNumberOfProducts() - 1));
                // Finds the formatted count inside the localized text so only those digits get
                // coloured; for 12 products the count is "11", so indexEnd is indexStart plus 2.
                int indexStart = target.indexOf(String.valueOf(mData.getNumberOfProducts() - 1));
                int indexEnd = indexStart +
                        String.valueOf(mData.getNumberOfProducts() - 1).length();
                SpannableString spannableString = new SpannableString(target);
                // The colour span is applied only when both ends lie before the last character; if
                // indexOf returns -1 or the count ends the text, the text is shown without colour.
                if (!(indexStart < 0 || indexStart >= target.length() - 1 || indexEnd < 0 || indexEnd >= target.length() - 1)) {
                    spannableString.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#FC776E")), indexStart,
                            indexEnd, 0);
                }
                mTvNumberOfProducts.setText(spannableString);
            }
            // In the order detail screen the status and divider are hidden; elsewhere setStatus
            // fills the label.
            if (mContext instanceof OrderHistoryDetailActivity) {
                mTvStatus.setVisibility(View.GONE);
                mVLineDivider.setVisibility(View.GONE);
            } else {
                mVLineDivider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mVLineDivider.setVisibility(View.VISIBLE);
                mTvStatus.setVisibility(View.VISIBLE);
                setStatus(mData);
            }
        }
    }

    /**
     * The handler reads mData at click time, so it reports the model from the most recent
     * fillData.
     */
    private void setOnClickEvent() {
        if (mOnItemClickListener != null) {
            itemView.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    if (mData != null) {
                        mOnItemClickListener.onItemClickLister(mData);
                    }
                }
            });
        }
    }

    /**
     * Maps the order status string to a label; CANCELLED and REJECTED share one label, and any
     * unlisted value leaves whatever text the view already holds.
     */
    private void setStatus(ProdOrderHistoryModel data) {
        if (data == null) return;

        String orderStatus = data.getOrderStatus();
        switch (orderStatus) {
            case "ORDERED":
                mTvStatus.setText(mContext.getString(R.string.filter_to_be_confirmed));
                break;

            case "IN_DELIVERY":
                // Within IN_DELIVERY, a REQUESTED delivery status shows the waiting label and any
                // other delivery status shows the shipping label.
                if ("REQUESTED".equals(data.getDeliveryOrderStatus()))
                    mTvStatus.setText(AppUtils.getString(R.string.filter_waiting));
                else
                    mTvStatus.setText(AppUtils.getString(R.string.filter_shipping));
                break;

            case "DELIVERED":
                mTvStatus.setText(mContext.getString(R.string.filter_shipped));
                break;

            case "CANCELLED":
                mTvStatus.setText(mContext.getString(R.string.filter_cancelled));
                break;

            case "REJECTED":
                mTvStatus.setText(mContext.getString(R.string.filter_cancelled));
                break;
        }
    }
}
