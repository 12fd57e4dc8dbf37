/*
 * Binds a deal order row. It loads the avatar, then shows either the deal code or a quantity, then
 * the price, then an expiry note, and last a colored status. Because the status step runs after
 * the expiry step, a used deal overrides the expiry text set earlier.
 */
package com.renrato.gosell.ui.general.viewholder.order_history;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BaseOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.DealOrderHistoryModel;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.DateHelper;
import com.renrato.gosell.utils.StringUtils;

import java.util.Date;

public class DealOrderHistoryViewHolder extends BaseOrderHistoryViewHolder {
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvCode;
    private TextView tvPrice;
    private TextView tvX;
    private TextView tvQuantity;
    private TextView tvExpirationTime;
    private TextView tvStatus;

    public DealOrderHistoryViewHolder(Context cxt, View view) {
        super(cxt, view);
        tvStatus = view.findViewById(R.id.tv_deal_status);
        ivAvatar = view.findViewById(R.id.iv_deal_avatar);
        tvName = view.findViewById(R.id.tv_deal_name);
        tvCode = view.findViewById(R.id.tv_deal_code);
        tvPrice = view.findViewById(R.id.tv_deal_price);
        tvX = view.findViewById(R.id.tv_deal_x);
        tvQuantity = view.findViewById(R.id.tv_deal_quantity);
        tvExpirationTime = view.findViewById(R.id.tv_deal_expiration_time);
    }

    @Override
    public void fillData(BaseOrderHistoryModel model) {
        // Stores the model first so the base click handler can open this deal's details.
        super.fillData(model);
        if (model != null) {
            // Casts without an instanceof check, so only DealOrderHistoryModel instances may reach
            // this holder; anything else throws ClassCastException.
            DealOrderHistoryModel dealOrderHistoryModel = (DealOrderHistoryModel) model;
            // Glide loads the image asynchronously into ivAvatar, tied to the host context.
            Glide.with(mContext).load(dealOrderHistoryModel.getAvatarUrl()).into(ivAvatar);
            tvName.setText(dealOrderHistoryModel.getName());
            // A deal with a code shows the trimmed code and hides the "x quantity" pair. Without a
            // code, the code is cleared and the quantity is shown.
            if (dealOrderHistoryModel.getCode() != null) {
                tvCode.setText(dealOrderHistoryModel.getCode().trim());
                tvX.setVisibility(View.GONE);
                tvQuantity.setVisibility(View.GONE);
            } else {
                tvCode.setText("");
                tvQuantity.setText(dealOrderHistoryModel.getQuantity());
                tvX.setVisibility(View.VISIBLE);
                tvQuantity.setVisibility(View.VISIBLE);
            }
            // A currency of "USD" and a price of "10" give "USD 10".
            String price = dealOrderHistoryModel.getCurrency() + " " + dealOrderHistoryModel.getPrice();
            tvPrice.setText(price);
            if (dealOrderHistoryModel.getExpirationTime() != null) {
                Date expirationDate = StringUtils.createDateFromString(dealOrderHistoryModel.getExpirationTime());
                // The number of days runs from now to the parsed expiry date. For example, 3 shows
                // the "expires in" text with the formatted day count, 1 shows the "expires today"
                // text, and 0 or less shows nothing.
                int days = StringUtils.getDaysBetween2Dates(new Date(), expirationDate);
                if (days > 1) {
                    tvExpirationTime.setText(String.format(AppUtils.getString(R.string.text_expiry_in_day), DateHelper.formatDate(days)));
                } else if (days == 1) {
                    tvExpirationTime.setText(AppUtils.getString(R.string.text_expiry_today));
                } else {
                    tvExpirationTime.setText("");
                }
            } else {
                tvExpirationTime.setText("");
            }
            String statusDeal = dealOrderHistoryModel.getStatus();
            if (statusDeal != null) {
                // Each known status picks an entry of the filter_deal_order array (3 available, 5
                // used, 4 expired), a text color and an icon. An unknown status leaves the
                // previous text and color in place but still makes the view visible.
                switch (statusDeal) {
                    case "AVAILABLE":
                        tvStatus.setText(AppUtils.getStringArray(R.array.filter_deal_order)[3]);
                        tvStatus.setTextColor(Color.parseColor("#90CE51"));
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deal_status_available, 0, 0, 0);
                        break;
                    case "USED":
                        tvStatus.setText(AppUtils.getStringArray(R.array.filter_deal_order)[5]);
                        tvStatus.setTextColor(Color.parseColor("#9B9B9B"));
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deal_status_used, 0, 0, 0);
                        // A used deal clears the expiry text set above, whatever it was.
                        tvExpirationTime.setText("");
                        break;
                    case "EXPIRED":
                        tvStatus.setText(AppUtils.getStringArray(R.array.filter_deal_order)[4]);
                        tvStatus.setTextColor(Color.parseColor("#FF4F4C"));
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deal_status_expired, 0, 0, 0);
                        break;
                }
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                // A null status hides the view rather than showing stale text.
                tvStatus.setVisibility(View.GONE);
            }
        }
    }
}
