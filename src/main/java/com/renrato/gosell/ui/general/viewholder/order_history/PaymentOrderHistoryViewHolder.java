package com.renrato.gosell.ui.general.viewholder.order_history;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BaseOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.PaymentOrderHistoryModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.StringUtils;

public class PaymentOrderHistoryViewHolder extends BaseOrderHistoryViewHolder {
    private TextView tvTotalPrice;
    private TextView tvShippingFee;
    private RelativeLayout rlShippingFee;
    private TextView tvDeliverName;
    private RelativeLayout rlDeliverName;
    private TextView tvMethod;
    private TextView tvStatus;
    private TextView tvDiscount;

    private RelativeLayout groupPaymentMethod;
    private RelativeLayout rlGroupDiscount;

    public PaymentOrderHistoryViewHolder(Context context, View view) {
        super(context, view);
        tvTotalPrice = (FontTextView) view.findViewById(R.id.tv_order_detail_total_price);
        tvShippingFee = (FontTextView) view.findViewById(R.id.tv_order_detail_shipping_fee);
        rlShippingFee = view.findViewById(R.id.rl_order_detail_rl_shipping_fee);
        tvDeliverName = (FontTextView) view.findViewById(R.id.tv_order_detail_deliver_name);
        rlDeliverName = view.findViewById(R.id.rl_order_detail_rl_deliver_name);
        tvMethod = (FontTextView) view.findViewById(R.id.tv_order_detail_payment_method);
        tvStatus = (FontTextView) view.findViewById(R.id.tv_order_detail_payment_status);
        tvDiscount = (FontTextView) view.findViewById(R.id.item_layout_checkout_payment_method_tv_total_discount);
        groupPaymentMethod = view.findViewById(R.id.item_layout_checkout_payment_method_rl_payment_method);
        rlGroupDiscount = view.findViewById(R.id.item_layout_checkout_payment_method_rl_total_discount);
    }

    @Override
    public void fillData(BaseOrderHistoryModel data) {
        super.fillData(data);
        if (data != null) {
            PaymentOrderHistoryModel model = (PaymentOrderHistoryModel) data;

            // Amounts are formatted first and the currency is appended with no space, e.g. a
            // formatted total plus the currency suffix.
            String totalPrice = BCNumberFormat.formatPrice(model.getTotalPrice()) + model.getCurrency();
            tvTotalPrice.setText(totalPrice);


            String shippingFee = BCNumberFormat.formatPrice(model.getShippingFee()) + model.getCurrency();
            tvShippingFee.setText(shippingFee);
            // The shipping-fee row is always made visible, even when the fee is zero.
            rlShippingFee.setVisibility(View.VISIBLE);


            // The deliverer row is hidden when the name is null or empty and shown otherwise, so
            // recycled rows never keep a stale name.
            if (StringUtils.isEmpty(model.getDeliverName())) {
                rlDeliverName.setVisibility(View.GONE);
            } else {
                tvDeliverName.setText(model.getDeliverName());
                rlDeliverName.setVisibility(View.VISIBLE);
            }


            // A null method leaves both method and status text untouched.
            if (model.getMethod() != null) {
                // Only coin payments hide the method, so a recycled row shows it again first.
                tvMethod.setVisibility(View.VISIBLE);
                groupPaymentMethod.setVisibility(View.VISIBLE);
                // Card and ATM payments that are not yet paid show "processing" rather than "not
                // paid", unlike COD and bank transfer.
                if ("VISA".equals(model.getMethod())) {
                    tvMethod.setText(mContext.getString(R.string.text_credit_debit_card));
                    if (model.isPaid()) {
                        tvStatus.setText(mContext.getString(R.string.text_status_paid));
                    } else {
                        tvStatus.setText(mContext.getString(R.string.text_status_processing_payment));
                    }
                } else if ("ATM".equals(model.getMethod())) {
                    tvMethod.setText(mContext.getString(R.string.text_local_atm_card));
                    if (model.isPaid()) {
                        tvStatus.setText(mContext.getString(R.string.text_status_paid));
                    } else {
                        tvStatus.setText(mContext.getString(R.string.text_status_processing_payment));
                    }
                } else if ("COD".equals(model.getMethod())) {
                    tvMethod.setText(mContext.getString(R.string.text_cash_on_delivery));
                    if (model.isPaid()) {
                        tvStatus.setText(mContext.getString(R.string.text_status_paid));
                    } else {
                        tvStatus.setText(mContext.getString(R.string.text_status_not_paid));
                    }
                } else if ("COIN".equals(model.getMethod())) {
                    tvMethod.setVisibility(View.GONE);
                    groupPaymentMethod.setVisibility(View.GONE);

                    tvStatus.setText(mContext.getString(R.string.text_status_paid));
                } else if ("BANK_TRANSFER".equals(model.getMethod())) {
                    tvMethod.setText(mContext.getString(R.string.text_bank_transfer));
                    if (model.isPaid()) {
                        tvStatus.setText(mContext.getString(R.string.text_status_paid));
                    } else {
                        tvStatus.setText(mContext.getString(R.string.text_status_not_paid));
                    }
                }
            }

            // Zero or negative discounts hide the discount row; positive ones are shown with a
            // leading "- ".
            if (model.getDiscountAmount() <= 0) {
                rlGroupDiscount.setVisibility(View.GONE);
            } else {
                rlGroupDiscount.setVisibility(View.VISIBLE);
                String strDiscount = "- " + BCNumberFormat.formatPrice(model.getDiscountAmount()) + model.getCurrency();
                tvDiscount.setText(strDiscount);
            }

        }
    }
}
