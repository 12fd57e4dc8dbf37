/*
 * Binds the status banner of an order. It maps the order status, and for deliveries also the
 * delivery status and the courier, to a short status title and a longer description. It also
 * paints the banner with the theme's secondary color.
 */
package com.renrato.gosell.ui.general.viewholder.order_history;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BaseOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.DescOrderHistoryModel;
import com.renrato.gosell.utils.AppUtils;

public class DescOrderHistoryViewHolder extends BaseOrderHistoryViewHolder {
    @BindView(R.id.item_order_history_desc_tv_status)
    TextView mTvStatus;
    @BindView(R.id.item_order_history_desc_tv_desc)
    TextView mTvDesc;
    @BindView(R.id.item_order_history_rl_order_history_desc_wrapper)
    RelativeLayout mRlContainer;

    public DescOrderHistoryViewHolder(Context cxt, View view) {
        super(cxt, view);
        // Binding runs after super, so the three annotated views are set before fillData can use
        // them.
        ButterKnife.bind(this, view);
    }

    @Override
    public void fillData(BaseOrderHistoryModel data) {
        super.fillData(data);
        // Models of any other type leave the views unchanged.
        if (data instanceof DescOrderHistoryModel) {
            // The background comes from the application's mobile theme config on every bind.
            mRlContainer.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorSecondaryInt());
            DescOrderHistoryModel descOrderHistoryModel = (DescOrderHistoryModel) data;
            // Both texts start empty, so a null or unlisted status clears the title and the
            // description.
            String status = "";
            String desc = "";
            String orderStatus = descOrderHistoryModel.getStatus();
            if (orderStatus != null) {
                switch (orderStatus) {
                    case "REJECTED":
                        status = AppUtils.getString(R.string.filter_cancelled);
                        // A seller rejection uses a fixed message; otherwise the model's own
                        // rejection reason is shown, which may be null.
                        if (descOrderHistoryModel.isRejectedBySeller()) {
                            desc = AppUtils.getString(R.string.text_content_status_rejected_by_seller);
                        } else {
                            desc = descOrderHistoryModel.getRejectionReason();
                        }
                        break;
                    case "ORDERED":
                        status = AppUtils.getString(R.string.filter_to_be_confirmed);
                        desc = AppUtils.getString(R.string.text_content_status_ordered);
                        break;
                    case "CANCELLED":
                        status = AppUtils.getString(R.string.filter_cancelled);
                        desc = AppUtils.getString(R.string.text_content_status_rejected_by_buyer);
                        break;
                    case "IN_DELIVERY":
                        // Requires a non-null delivery status for IN_DELIVERY orders, since equals
                        // is called on it. "REQUESTED" shows the waiting texts, and any other
                        // value shows the shipping texts.
                        if (descOrderHistoryModel.getDeliveryStatus().equals("REQUESTED")) {
                            status = AppUtils.getString(R.string.filter_waiting);
                            desc = AppUtils.getString(R.string.text_content_status_waiting);
                        } else {
                            status = AppUtils.getString(R.string.filter_shipping);
                            // Self delivery uses a fixed text; otherwise the courier name is
                            // inserted into the in-delivery template.
                            if (descOrderHistoryModel.isSelfDelivery()) {
                                desc = AppUtils.getString(R.string.text_desc_shop_self_delivery);
                            } else {
                                desc = String.format(AppUtils.getString(R.string.text_content_status_in_delivery), descOrderHistoryModel.getDeliverName());
                            }
                        }
                        break;
                    case "DELIVERED":
                        status = AppUtils.getString(R.string.filter_shipped);
                        // The delivered date is inserted into the template as the model gives it,
                        // without reformatting.
                        desc = String.format(AppUtils.getString(R.string.text_content_status_delivered), descOrderHistoryModel.getDeliveredDate());
                        break;
                }
            }
            mTvStatus.setText(status);
            mTvDesc.setText(desc);
        }
    }
}
