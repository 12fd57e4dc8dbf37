package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.module.list_ordered.ListOrderActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;
import com.renrato.gosell.ui.modules.tabs.me.beecow_profile.tab_product_order.ProfileProductOrderFragment;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.DateHelper;
import com.renrato.gosell.utils.StringUtils;

/**
 * Binds one row of the order list. The row shows a product order or a deal voucher, chosen by the
 * order's status string and, for some statuses, its type.
 */
class ProductOrderViewHolder extends BaseViewMultipleHolder {

    @BindView(R.id.item_list_product_order_status)
    FontTextView mOrderStatus;
    @BindView(R.id.item_list_product_order_product_name)
    FontTextView mProductName;
    @BindView(R.id.item_list_product_order_image)
    SquareImageView mProductImage;
    @BindView(R.id.item_list_product_order_product_quantity)
    FontTextView mProductQuantity;
    @BindView(R.id.item_list_product_order_product_price)
    FontTextView mProductPrice;
    @BindView(R.id.item_list_product_order_date)
    FontTextView mProductOrderDate;

    /**
     * Creation date text built by createDateFormat at the start of every bindView. The status
     * branches read it, so it must be set before any of them run.
     */
    private String dateCreated;

    public ProductOrderViewHolder(BaseActivity baseActivity, View itemView, MultipleTypesAdapter.ItemSelected itemSelected) {
        super(baseActivity, itemView, itemSelected);
    }

    /**
     * Status matching ignores case and compares against enum names. A status that matches no
     * branch leaves every view as the previous item bound it.
     */
    @Override
    public void bindView(IBaseItem data) {
        OrderModel contentData = (OrderModel) ((BaseMarketModel) data).getSingleData();
        // Must run before the branches below, because several of them format dateCreated into the
        // date line.
        createDateFormat(contentData);
        // For an ORDERED status, a DEAL type shows voucher data and any other type shows product
        // data with the delivery window.
        if (contentData.getStatus().equalsIgnoreCase(ProfileProductOrderFragment.PRODUCT_FILTER.ORDERED.toString())) {
            if (contentData.getType().equalsIgnoreCase(ProfileProductOrderFragment.ORDER_TYPE.DEAL.toString())) {
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_not_yet_shipped), null, null, null);
                mOrderStatus.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                mOrderStatus.setText(AppUtils.getString(R.string.text_filter_not_yet_ship));

                bindingVoucherData(contentData);
            } else {
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_not_yet_shipped), null, null, null);
                mOrderStatus.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                mOrderStatus.setText(AppUtils.getString(R.string.filter_to_be_confirmed));
                // An order with no delivery order yet gets an empty delivery window, as in
                // bindingVoucherData.
                mProductOrderDate.setText(String.format(AppUtils.getString(R.string.text_within_from), contentData.getDeliveryOrders().size() > 0 ? contentData.getDeliveryOrders().get(0).getDeliveryService().getDisplayDeliveryTime() : "", dateCreated));

                bindingOrderProduct(contentData);
            }
        } else if (contentData.getStatus().equalsIgnoreCase(ProfileProductOrderFragment.PRODUCT_FILTER.CANCELLED.toString()) || contentData.getStatus().equalsIgnoreCase(ProfileProductOrderFragment.PRODUCT_FILTER.REJECTED.toString())) {
            if (contentData.getType().equalsIgnoreCase(ProfileProductOrderFragment.ORDER_TYPE.DEAL.toString())) {
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_cancelled_full_red), null, null, null);
                mOrderStatus.setTextColor(getContext().getResources().getColor(R.color.color_red_title));
                mOrderStatus.setText(AppUtils.getString(R.string.filter_cancelled));

                // Deal orders use the ordered-on date line here; product orders use the
                // cancelled-on line below.
                bindingOrderDeal(contentData);
            } else {
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_cancelled_full_red), null, null, null);
                mOrderStatus.setTextColor(getContext().getResources().getColor(R.color.color_red_light));
                mOrderStatus.setText(AppUtils.getString(R.string.filter_cancelled));
                mProductOrderDate.setText(String.format(AppUtils.getString(R.string.text_cancelled_on), dateCreated));

                bindingOrderProduct(contentData);
            }
        } else if (contentData.getStatus().equalsIgnoreCase(ProfileProductOrderFragment.DEAL_FILTER.AVAILABLE.toString())) {
            mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_check_full_green), null, null, null);
            mOrderStatus.setTextColor(getContext().getResources().getColor(R.color.color_market_green));
            mOrderStatus.setText(AppUtils.getString(R.string.filter_available));

            bindingVoucherData(contentData);
        } else if (contentData.getStatus().equalsIgnoreCase(ProfileProductOrderFragment.DEAL_FILTER.USED.toString())) {
            mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_used_full_purple), null, null, null);
            mOrderStatus.setTextColor(getContext().getResources().getColor(R.color.socialDotSellingColor));
            mOrderStatus.setText(AppUtils.getString(R.string.filter_used));

            bindingVoucherData(contentData);
        } else if (contentData.getStatus().equalsIgnoreCase(ProfileProductOrderFragment.DEAL_FILTER.EXPIRED.toString())) {
            mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_cancelled_full_red), null, null, null);
            mOrderStatus.setTextColor(getContext().getResources().getColor(R.color.color_red_light));
            mOrderStatus.setText(AppUtils.getString(R.string.market_expired));

            bindingVoucherData(contentData);
        } else if (contentData.getStatus().equalsIgnoreCase(ListOrderActivity.PRODUCT_FILTER.DELIVERED.toString())) {
            mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_used_full_purple), null, null, null);
            mOrderStatus.setTextColor(getContext().getResources().getColor(R.color.socialDotSellingColor));
            mOrderStatus.setText(AppUtils.getString(R.string.filter_shipped));
            mProductOrderDate.setText(String.format(AppUtils.getString(R.string.text_shipped_on), dateCreated));

            bindingOrderProduct(contentData);
        } else if (contentData.getStatus().equalsIgnoreCase(ListOrderActivity.PRODUCT_FILTER.IN_DELIVERY.toString())) {
            if (contentData.getType().equalsIgnoreCase(ProfileProductOrderFragment.ORDER_TYPE.DEAL.toString())) {
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_not_yet_shipped), null, null, null);
                mOrderStatus.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                mOrderStatus.setText(AppUtils.getString(R.string.text_filter_not_yet_ship));

                bindingVoucherData(contentData);
            } else {
                mOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_check_full_green), null, null, null);
                mOrderStatus.setTextColor(getContext().getResources().getColor(R.color.color_market_green));
                mOrderStatus.setText(AppUtils.getString(R.string.filter_shipping));
                mProductOrderDate.setText(String.format(AppUtils.getString(R.string.text_within_from), contentData.getDeliveryOrders().get(0).getDeliveryService().getDisplayDeliveryTime(), dateCreated));

                bindingOrderProduct(contentData);
            }
        }
    }

    /**
     * Vietnamese orders show day first (for example 25/12/2023); all others show ISO order
     * (2023-12-25).
     */
    private void createDateFormat(OrderModel model) {
        if (model.getCountryCode().equalsIgnoreCase("VN")) {
            dateCreated = DateHelper.formatDateToDateTime(model.getCreateAtMilisecond(), "dd/MM/yyyy");
        } else {
            dateCreated = DateHelper.formatDateToDateTime(model.getCreateAtMilisecond(), "yyyy-MM-dd");
        }
    }

    /**
     * Fills the product fields and sets the "ordered on" date line, using the shared dateCreated.
     */
    private void bindingOrderDeal(OrderModel orderModel) {
        mProductName.setText(orderModel.getProduct().getName());
        mProductImage.loadImage(orderModel.getProduct().getItemImage());
        mProductQuantity.setText(orderModel.getProduct().getQuantityString());
        mProductPrice.setText(orderModel.getProduct().getTotalDueString());
        mProductOrderDate.setText(String.format(AppUtils.getString(R.string.text_ordered_on), dateCreated));
    }

    /**
     * Fills the product fields. It does not set the date line, so callers set it themselves.
     */
    private void bindingOrderProduct(OrderModel orderModel) {
        mProductName.setText(orderModel.getProduct().getName());
        mProductImage.loadImage(orderModel.getProduct().getItemImage());

        // Shows the first delivery's tracking code when there is one. Otherwise it falls back to
        // the order id, including when there are no delivery orders.
        if (orderModel.getDeliveryOrders().size() > 0 && !StringUtils.isEmpty(orderModel.getDeliveryOrders().get(0).getTrackingCode())) {
            mProductQuantity.setText(String.format(AppUtils.getString(R.string.text_delivery_id), orderModel.getDeliveryOrders().get(0).getTrackingCode()));
        } else {
            mProductQuantity.setText(String.format(AppUtils.getString(R.string.text_order_id), orderModel.getId()));
        }

        mProductPrice.setText(orderModel.getProduct().getTotalDueString());
    }

    /**
     * Fills the row from the voucher's own name and image. Only the IN_DELIVERY/ORDERED branch
     * switches to the product's name and image.
     */
    private void bindingVoucherData(OrderModel orderModel) {
        mProductName.setText(orderModel.getName());
        mProductImage.loadImage(orderModel.getImageUrl());
        if (orderModel.getStatus().equalsIgnoreCase(ProfileProductOrderFragment.DEAL_FILTER.AVAILABLE.toString())) {
            mProductQuantity.setText(orderModel.getCode());
            // The new price is parsed as a double, so it must be a numeric string. The currency is
            // prefixed with a space, for example "VND 100,000".
            mProductPrice.setText(orderModel.getCurrency() + " " + BCNumberFormat.formatPrice(Double.valueOf(orderModel.getNewPrice())));
            int dayRemain = DateHelper.getDayRemains(orderModel.getExpiredDateMilisecond());
            // The colour is set in every branch, because recycled rows keep the colour of whatever
            // item they last showed.
            mProductQuantity.setTextColor(getContext().getResources().getColor(R.color.color_text_blue));

            mProductOrderDate.setText(getDayRemainsString(dayRemain));
        } else if (orderModel.getStatus().equalsIgnoreCase(ProfileProductOrderFragment.DEAL_FILTER.USED.toString())) {
            mProductQuantity.setTextColor(getContext().getResources().getColor(R.color.colorTextDefault));
            mProductQuantity.setText(orderModel.getCode());
            mProductPrice.setText(orderModel.getCurrency() + " " + BCNumberFormat.formatPrice(Double.valueOf(orderModel.getNewPrice())));

            mProductOrderDate.setText(AppUtils.getString(R.string.filter_used));
        } else if (orderModel.getStatus().equalsIgnoreCase(ProfileProductOrderFragment.DEAL_FILTER.EXPIRED.toString())) {
            mProductQuantity.setTextColor(getContext().getResources().getColor(R.color.colorTextDefault));
            mProductQuantity.setText(orderModel.getCode());
            mProductPrice.setText(orderModel.getCurrency() + " " + BCNumberFormat.formatPrice(Double.valueOf(orderModel.getNewPrice())));

            mProductOrderDate.setText(AppUtils.getString(R.string.market_expired));
        } else if (orderModel.getStatus().equalsIgnoreCase(ListOrderActivity.PRODUCT_FILTER.IN_DELIVERY.toString()) || orderModel.getStatus().equalsIgnoreCase(ListOrderActivity.PRODUCT_FILTER.ORDERED.toString())) {
            mProductQuantity.setTextColor(getContext().getResources().getColor(R.color.colorTextDefault));

            // Unlike bindView, this branch checks for null and empty delivery orders. Without a
            // delivery it formats the template with an empty string.
            if (orderModel.getDeliveryOrders() != null && orderModel.getDeliveryOrders().size() > 0) {
                mProductQuantity.setText(orderModel.getProduct().getCurrency() + " " + BCNumberFormat.formatPrice(Double.valueOf(orderModel.getTotalPrice())));
                mProductPrice.setText(String.format(AppUtils.getString(R.string.text_shipping_within_from), orderModel.getDeliveryOrders().get(0).getDeliveryService().getDisplayDeliveryTime()));
            } else {
                mProductQuantity.setText(orderModel.getProduct().getCurrency() + " " + BCNumberFormat.formatPrice(Double.valueOf(orderModel.getTotalPrice())));
                mProductPrice.setText(String.format(AppUtils.getString(R.string.text_shipping_within_from), ""));
            }

            mProductName.setText(orderModel.getProduct().getName());
            mProductImage.loadImage(orderModel.getProduct().getItemImage());
            // Uses the same country-based date format as createDateFormat, but formats it into a
            // local value.
            String sellDate = "";
            if (orderModel.getCountryCode().equalsIgnoreCase("VN")) {
                sellDate = DateHelper.formatDateToDateTime(orderModel.getCreateAtMilisecond(), "dd/MM/yyyy");
            } else {
                sellDate = DateHelper.formatDateToDateTime(orderModel.getCreateAtMilisecond(), "yyyy-MM-dd");
            }
            mProductOrderDate.setText(sellDate);
        }
    }

    /**
     * Returns "expires today" for 0 or a negative count. Otherwise it picks the singular or plural
     * unit, for example 1 → "... 1 day" and 3 → "... 3 days".
     */
    public String getDayRemainsString(int day) {
        if (day < 1) {
            return AppUtils.getString(R.string.text_expiry_today);
        } else if (day == 1) {
            return String.format(AppUtils.getString(R.string.text_expiry_in_day), day) + " " + AppUtils.getString(R.string.general_unit_day);
        } else {
            return String.format(AppUtils.getString(R.string.text_expiry_in_day), day) + " " + AppUtils.getString(R.string.general_unit_days);
        }
    }

}
