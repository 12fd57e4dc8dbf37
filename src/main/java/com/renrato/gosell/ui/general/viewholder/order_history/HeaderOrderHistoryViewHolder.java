/*
 * Binds the header row of an order. It renders the order id, an optional tracking code and the
 * creation time and date as HTML so the values appear in bold. Each value is wrapped in <b> tags,
 * placed into a localized template, then parsed with Html.fromHtml.
 */
package com.renrato.gosell.ui.general.viewholder.order_history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BaseOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.HeaderOrderHistoryModel;
import com.renrato.gosell.utils.DateHelper;

public class HeaderOrderHistoryViewHolder extends BaseOrderHistoryViewHolder {
    @BindView(R.id.tv_order_history_header_id)
    public TextView tvOrderId;
    @BindView(R.id.tv_order_history_header_delivery_id)
    public TextView tvDeliveryId;
    @BindView(R.id.tv_order_history_header_ordered_date)
    public TextView tvOrderedDate;
    @BindView(R.id.item_order_history_v_line_divider)
    public View vLineDivider;

    public HeaderOrderHistoryViewHolder(Context cxt, View view) {
        super(cxt, view);
        ButterKnife.bind(this, view);
    }

    /**
     * Suppresses lint's check of the format strings used below.
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    public void fillData(BaseOrderHistoryModel data) {
        super.fillData(data);
        if (data instanceof HeaderOrderHistoryModel) {
            HeaderOrderHistoryModel headerOrderHistoryModel = (HeaderOrderHistoryModel) data;
            // For an id of "A1", the argument passed is "<b>A1</b>", so only the id is bold after
            // parsing.
            String textOrderId = String.format(mContext.getString(R.string.text_order_id), "<b>"+ headerOrderHistoryModel.getId() +"</b>");
            tvOrderId.setText(Html.fromHtml(textOrderId));
            // Without a tracking code the delivery line is hidden, not left showing a previous
            // order's code.
            if (headerOrderHistoryModel.getTrackingCode() != null) {
                String textDeliveryId = String.format(mContext.getString(R.string.text_delivery_id), "<b>"+headerOrderHistoryModel.getTrackingCode()+"</b>");
                tvDeliveryId.setText(Html.fromHtml(textDeliveryId));
                tvDeliveryId.setVisibility(View.VISIBLE);
            } else {
                tvDeliveryId.setVisibility(View.GONE);
            }

            // The same UTC creation timestamp is formatted twice with two localized patterns,
            // giving a date part and a time part.
            String date = DateHelper.formatDateFromStringDateUTC(headerOrderHistoryModel.getCreatedDate(), mContext.getString(R.string.products_ordered_detail_format_date));
            String time = DateHelper.formatDateFromStringDateUTC(headerOrderHistoryModel.getCreatedDate(), mContext.getString(R.string.products_ordered_detail_format_time));
            // The time goes in as the first argument and the date as the second, matching the
            // template's order.
            String orderCreatedDate = mContext.getString(R.string.products_ordered_detail_text_created_date, "<b>" + time + "</b>", "<b>" + date + "</b>");
            tvOrderedDate.setText(Html.fromHtml(orderCreatedDate));
            // Draws the divider with a software layer instead of hardware acceleration.
            vLineDivider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
