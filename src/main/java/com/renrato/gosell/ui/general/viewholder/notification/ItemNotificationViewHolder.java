/*
 * Fills one notification row from an ItemNotificationModel and routes taps on it. bindView maps
 * the model's type string to a message, a category (order, service booking or marketing) kept in
 * productType, an avatar icon, text colors by seen state, a time label and remove-button
 * visibility. The row click listener set in the second constructor reads productType and mData
 * when tapped, so it acts on whatever the last bind stored. Booking messages go through
 * makeBoldTextForServiceBooking, which bolds fixed phrases located in the formatted text. Remove
 * taps are forwarded with the row's current layout position to the listener given to
 * setOnRemoveButtonClickedListener.
 */
package com.renrato.gosell.ui.general.viewholder.notification;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.ServiceBookingModel;
import com.renrato.gosell.ui.modules.tabs.home.model.notification.ItemNotificationModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.modules.tabs.notification.MainTabNotificationFragment;
import com.renrato.gosell.ui.modules.tabs.notification.NotificationActivity;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.DateHelper;
import com.renrato.gosell.utils.StringUtils;

import java.util.Date;

/**
 * The lint check that matches format arguments against string resources is turned off for the
 * whole class, covering the String.format and getString calls in bindView.
 */
@SuppressLint("StringFormatMatches")
public class ItemNotificationViewHolder extends BaseNotificationViewHolder{

    /**
     * These fields are filled by ButterKnife's binding class, so they are null before binding and
     * after unbind; btnRemove is used in the constructors right after super returns, so the views
     * must be bound by then.
     */
    @BindView(R.id.iv_notification_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.tv_notification_msg)
    FontTextView mMessage;
    @BindView(R.id.tv_notification_time)
    FontTextView mTextTime;

    @BindView(R.id.btn_notification_remove)
    FontTextView btnRemove;
    @BindView(R.id.ln_notification_root)
    LinearLayout mRootView;
    @BindView(R.id.iv_line_divider)
    View vLineDivider;

    /**
     * Internal category labels compared with equals against productType; they are not the
     * notification type strings that bindView switches on.
     */
    private static final String TYPE_MARKETING = "MARKETING";
    private static final String TYPE_PRODUCT   = "PRODUCT";
    private static final String TYPE_SERVICE   = "SERVICE";

    /**
     * Category of the last bound item; it starts as product, so until bindView sets another value
     * a tap takes the order branch. Only the second constructor's click listener reads it.
     */
    private String productType = TYPE_PRODUCT;

    /**
     * Null until set; both remove handlers check for null and then do nothing.
     */
    private OnRemoveButtonClickedListener mOnRemoveButtonClickedListener;

    /**
     * Receives only the layout position of the tapped row, not the model, so the receiver must
     * look the item up by that index.
     */
    public interface OnRemoveButtonClickedListener{
        void onRemoveButtonClicked(int position);
    }

    public void setOnRemoveButtonClickedListener(OnRemoveButtonClickedListener listener){
        mOnRemoveButtonClickedListener = listener;
    }

    /**
     * Order-only routing: a tap marks the notification read and opens its order if it has an order
     * ID, and does nothing unless the context is a NotificationActivity. productType is not
     * consulted here.
     */
    public ItemNotificationViewHolder(BaseActivity context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if(mContext instanceof NotificationActivity) {
                    ((NotificationActivity)mContext).markOneAsRead(((ItemNotificationModel) mData).getId());

                    // Read-marking happens even when there is no order to open.
                    if (((ItemNotificationModel) mData).getOrderId() != null) {
                        ((NotificationActivity) mContext).navigateToOrderDetail(((ItemNotificationModel) mData).getOrderId());
                    }
                }
            }
        });
        btnRemove.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if(mOnRemoveButtonClickedListener != null){
                    // getLayoutPosition is read at click time rather than captured at bind, so the
                    // index matches the row's place in the current layout even after items above
                    // it moved.
                    mOnRemoveButtonClickedListener.onRemoveButtonClicked(getLayoutPosition());
                }
            }
        });

    }

    /**
     * Routes by category: marketing items go to the marketing handler, service items to booking
     * detail, the rest to order detail. The routes run on the NotificationActivity when the
     * context is one, otherwise on the given fragment, which must then not be null.
     */
    public ItemNotificationViewHolder(BaseActivity context, MainTabNotificationFragment from, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if(mContext instanceof NotificationActivity) {
                    ((NotificationActivity)mContext).markOneAsRead(((ItemNotificationModel) mData).getId());

                    // productType is read when the tap happens, so it reflects the most recent
                    // bindView on this holder.
                    if(TYPE_MARKETING.equals(productType)){
                        ((NotificationActivity)mContext).handleMarketingNotification(((ItemNotificationModel) mData).getGsMarketing());
                    }else if (TYPE_SERVICE.equals(productType)){
                        ServiceBookingModel bookingModel = ((ItemNotificationModel) mData).getServiceBooking();
                        // A service item without booking data is marked read but opens nothing.
                        if(bookingModel != null){
                            ((NotificationActivity)mContext).navigateToServiceBookingDetail(bookingModel.getBookingId());
                        }
                    }else {
                        if (((ItemNotificationModel) mData).getOrderId() != null) {
                            ((NotificationActivity) mContext).navigateToOrderDetail(((ItemNotificationModel) mData).getOrderId());
                        }
                    }
                }else {
                    // Same steps as the activity branch: mark read first, then navigate by
                    // category.
                    from.markOneAsRead(((ItemNotificationModel)mData).getId());

                    if(TYPE_MARKETING.equals(productType)){
                        from.handleMarketingNotification(((ItemNotificationModel) mData).getGsMarketing());
                    }else if (TYPE_SERVICE.equals(productType)) {
                        ServiceBookingModel bookingModel = ((ItemNotificationModel) mData).getServiceBooking();
                        if(bookingModel != null){
                            from.navigateToServiceBookingDetail(bookingModel.getBookingId());
                        }
                    } else {
                        if (((ItemNotificationModel) mData).getOrderId() != null) {
                            from.navigateToOrderDetail(((ItemNotificationModel) mData).getOrderId());
                        }
                    }
                }
            }
        });

        btnRemove.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if(mOnRemoveButtonClickedListener != null){
                    mOnRemoveButtonClickedListener.onRemoveButtonClicked(getLayoutPosition());
                }
            }
        });
    }

    /**
     * A null type is replaced on the model itself with an empty string before the switch, because
     * switching on a null String throws NullPointerException. An empty or unknown type matches no
     * case and leaves the message empty.
     */
    @Override
    public void bindView(Object data) {
        super.bindView(data);

        // Data of another type still reaches super.bindView above but updates none of this row's
        // views.
        if(!(data instanceof ItemNotificationModel)){
            return;
        }

        ItemNotificationModel item = (ItemNotificationModel)data;
        if(item.getType() == null)
            item.setType("");

        String message = "";

        switch (item.getType()) {
            case "NOTI_ORDER_REJECTED_BY_SELLER":
                // Order notifications format the order ID into their string resource and set the
                // product category, which sends a tap to order detail.
                message = String.format(mContext.getString(R.string.text_noti_order_was_rejected_by_seller), item.getOrderId());
                productType = TYPE_PRODUCT;
                break;

            case "NOTI_ORDER_SHIPPING":
                message = String.format(mContext.getString(R.string.text_noti_order_is_being_shipped), item.getOrderId());
                productType = TYPE_PRODUCT;
                break;

            case "NOTI_ORDER_REJECTED_ORDER_ABANDON":
                message = String.format(mContext.getString(R.string.text_noti_order_was_rejected_by_system), item.getOrderId());
                productType = TYPE_PRODUCT;
                break;

            case "NOTI_ORDER_CANCEL":
                message = String.format(mContext.getString(R.string.text_noti_order_was_cancelled), item.getOrderId());
                productType = TYPE_PRODUCT;
                break;

            case "NOTI_ORDER_SUCCESS_GENERAL":
                message = String.format(mContext.getString(R.string.text_noti_order_success_general), item.getOrderId());
                productType = TYPE_PRODUCT;
                break;

            case "NOTI_ORDER_SUCCESS_VOUCHER":
                message = String.format(mContext.getString(R.string.text_noti_order_success_evoucher), item.getOrderId());
                productType = TYPE_PRODUCT;
                break;

            case "NOTI_ORDER_SELLER_CONFIRM":
                message = String.format(mContext.getString(R.string.text_noti_seller_confirm), item.getOrderId());
                productType = TYPE_PRODUCT;
                break;

            case "NOTI_ORDER_DELIVERED_GENERAL":
                message = String.format(mContext.getString(R.string.text_noti_order_delivered_general), item.getOrderId());
                productType = TYPE_PRODUCT;
                break;

            case "NOTI_ORDER_REJECTED_3PL_CANT_PICK":
                message = String.format(mContext.getString(R.string.text_noti_order_rejected_3pl_cant_pick), item.getOrderId());
                productType = TYPE_PRODUCT;
                break;

            case "NOTI_TYPE_BOOKING_SUCCESS":
                // Booking messages fill service name, location and booking time through
                // getString's format arguments. Without booking data the message stays empty, yet
                // the category is still service, so a tap marks read and opens nothing.
                if (item.getServiceBooking() != null) {
                    message = mContext.getString(R.string.notification_service_booking_success_message,
                            item.getServiceBooking().getServiceName(),
                            item.getServiceBooking().getLocation(),
                            item.getServiceBooking().getBookingTime());
                }
                productType = TYPE_SERVICE;
                break;

            case "NOTI_TYPE_BOOKING_CONFIRMED":
                if (item.getServiceBooking() != null) {
                    message = mContext.getString(R.string.notification_service_booking_confirmed_message,
                            item.getServiceBooking().getServiceName(),
                            item.getServiceBooking().getLocation(),
                            item.getServiceBooking().getBookingTime());
                }
                productType = TYPE_SERVICE;
                break;

            case "NOTI_TYPE_BOOKING_CHANGED":
                if (item.getServiceBooking() != null) {
                    message = mContext.getString(R.string.notification_service_booking_changed_message,
                            item.getServiceBooking().getServiceName(),
                            item.getServiceBooking().getLocation(),
                            item.getServiceBooking().getBookingTime());
                }
                productType = TYPE_SERVICE;
                break;

            case "NOTI_TYPE_BOOKING_COMPLETED":
                if (item.getServiceBooking() != null) {
                    message = mContext.getString(R.string.notification_service_booking_completed_message,
                            item.getServiceBooking().getServiceName(),
                            item.getServiceBooking().getLocation(),
                            item.getServiceBooking().getBookingTime());
                }
                productType = TYPE_SERVICE;
                break;

            case "NOTI_TYPE_BOOKING_CANCELLED":
                if (item.getServiceBooking() != null) {
                    message = mContext.getString(R.string.notification_service_booking_cancelled_message,
                            item.getServiceBooking().getServiceName(),
                            item.getServiceBooking().getLocation(),
                            item.getServiceBooking().getBookingTime());
                }
                productType = TYPE_SERVICE;
                break;

            case "NOTI_GOSELL_MARKETING":
                // Marketing content is shown as given, with no formatting, and the marketing
                // category sends a tap to the marketing handler.
                message = item.getGsMarketing().getContent();
                productType = TYPE_MARKETING;
                break;
        }

        // Seen and unseen items use two different fixed color pairs for message and time.
        if(item.isSeen()){
            mMessage.setTextColor(Color.parseColor("#6E000000"));
            mTextTime.setTextColor(Color.parseColor("#6EAAAAAA"));
        }else {
            mMessage.setTextColor(Color.parseColor("#000000"));
            mTextTime.setTextColor(Color.parseColor("#AAAAAA"));
        }

        // Only a service item with booking data gets bold spans; every other case, including a
        // booking without data, sets the plain message. SPANNABLE makes the TextView store the
        // text as a Spannable.
        if (TYPE_SERVICE.equals(productType) && item.getServiceBooking() != null) {
            mMessage.setText(makeBoldTextForServiceBooking(item.getType(), message, item.getServiceBooking()), TextView.BufferType.SPANNABLE);
        } else {
            mMessage.setText(message);
        }

        // Product is the fallback, so any category other than marketing or service gets the
        // product icon.
        if(TYPE_MARKETING.equals(productType)){
            mImgAvatar.setImageResource(R.mipmap.ic_notification_marketing);
        } else if (TYPE_SERVICE.equals(productType)){
            mImgAvatar.setImageResource(R.mipmap.ic_notification_service_booking);
        } else {
            mImgAvatar.setImageResource(R.mipmap.ic_notification_product);
        }

        // The model's time string is parsed into a Date and then formatted for display by the
        // helper.
        Date dateTime = StringUtils.createDateFromString(item.getTime());


        mTextTime.setText(DateHelper.formatDate(dateTime, true));

        // Showing the button also switches the row background to the light gray color; the hidden
        // branch only hides the button.
        if(item.isShowRemoveButton()){
            btnRemove.setVisibility(View.VISIBLE);
            mRootView.setBackgroundResource(R.color.colorGrayLight);
        } else {
            btnRemove.setVisibility(View.GONE);
        }

    }



    // Bolds the fixed phrases around the service name, location and time in a booking message
    private SpannableStringBuilder makeBoldTextForServiceBooking(String type, String text, ServiceBookingModel serviceBookingModel) {
        // The builder starts as a copy of the message, and spans are placed using indices found in
        // the plain text, so both must keep the same characters.
        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append(text);
        // Every index starts at -1, the value String.indexOf returns on a miss, so a phrase that
        // is absent or never searched for gets no span.
        int startIndexService1 = -1;
        int endIndexService1 = -1;
        int startIndexIn = -1;
        int endIndexIn = -1;
        int startIndexAt = -1;
        int endIndexAt = -1;
        int startIndexService2 = -1;
        int endIndexService2 = -1;


        // Each booking type has its own leading and trailing phrases, while the in and at phrases
        // are shared. bindView never passes a null type; a type outside these five leaves every
        // index at -1 and returns the text unbolded.
        switch (type) {
            case "NOTI_TYPE_BOOKING_SUCCESS":
                String subService1 = mContext.getResources().getString(R.string.notification_service_booking_success_message_sub_string_1);
                startIndexService1 = text.indexOf(subService1);
                // If the leading phrase is missing, the start is -1 and the end becomes its length
                // minus one; the start check below blocks that span, but the end still offsets the
                // next search.
                endIndexService1 = startIndexService1 + subService1.length();

                String subIn = mContext.getResources().getString(R.string.notification_service_booking_sub_string_in);
                // The in phrase is searched from past the leading phrase plus the service name
                // length, so text inside the service name is skipped. Example: a leading phrase
                // found at 0 with length 8 and a 5-character service name start the search at 13.
                startIndexIn = text.indexOf(subIn, endIndexService1 + serviceBookingModel.getServiceName().length());
                endIndexIn = startIndexIn + subIn.length();

                String subAt = mContext.getResources().getString(R.string.notification_service_booking_sub_string_at);
                // Likewise the at phrase is searched from past the in phrase plus the location
                // length, skipping the location text.
                startIndexAt = text.indexOf(subAt, endIndexIn + serviceBookingModel.getLocation().length());
                endIndexAt = startIndexAt + subAt.length();

                String subService2 = mContext.getResources().getString(R.string.notification_service_booking_success_message_sub_string_2);
                // The trailing phrase is searched from the start of the text, not after the at
                // phrase, so its first occurrence anywhere is bolded.
                startIndexService2 = text.indexOf(subService2);
                endIndexService2 = startIndexService2 + subService2.length();
                break;
            case "NOTI_TYPE_BOOKING_CONFIRMED":
                subService1 = mContext.getResources().getString(R.string.notification_service_booking_confirmed_message_sub_string_1);
                startIndexService1 = text.indexOf(subService1);
                endIndexService1 = startIndexService1 + subService1.length();

                subIn = mContext.getResources().getString(R.string.notification_service_booking_sub_string_in);
                startIndexIn = text.indexOf(subIn, endIndexService1 + serviceBookingModel.getServiceName().length());
                endIndexIn = startIndexIn + subIn.length();

                subAt = mContext.getResources().getString(R.string.notification_service_booking_sub_string_at);
                startIndexAt = text.indexOf(subAt, endIndexIn + serviceBookingModel.getLocation().length());
                endIndexAt = startIndexAt + subAt.length();

                subService2 = mContext.getResources().getString(R.string.notification_service_booking_confirmed_message_sub_string_2);
                startIndexService2 = text.indexOf(subService2);
                endIndexService2 = startIndexService2 + subService2.length();
                break;
            case "NOTI_TYPE_BOOKING_CHANGED":
                subService1 = mContext.getResources().getString(R.string.notification_service_booking_changed_message_sub_string_1);
                startIndexService1 = text.indexOf(subService1);
                endIndexService1 = startIndexService1 + subService1.length();

                subIn = mContext.getResources().getString(R.string.notification_service_booking_sub_string_in);
                startIndexIn = text.indexOf(subIn, endIndexService1 + serviceBookingModel.getServiceName().length());
                endIndexIn = startIndexIn + subIn.length();

                subAt = mContext.getResources().getString(R.string.notification_service_booking_sub_string_at);
                startIndexAt = text.indexOf(subAt, endIndexIn + serviceBookingModel.getLocation().length());
                endIndexAt = startIndexAt + subAt.length();

                // Changed bookings have no trailing phrase; its indices stay at -1 so no span is
                // added.
                startIndexService2 = -1;
                endIndexService2 = -1;
                break;
            case "NOTI_TYPE_BOOKING_COMPLETED":
                subService1 = mContext.getResources().getString(R.string.notification_service_booking_completed_message_sub_string_1);
                startIndexService1 = text.indexOf(subService1);
                endIndexService1 = startIndexService1 + subService1.length();

                subIn = mContext.getResources().getString(R.string.notification_service_booking_sub_string_in);
                startIndexIn = text.indexOf(subIn, endIndexService1 + serviceBookingModel.getServiceName().length());
                endIndexIn = startIndexIn + subIn.length();

                subAt = mContext.getResources().getString(R.string.notification_service_booking_sub_string_at);
                startIndexAt = text.indexOf(subAt, endIndexIn + serviceBookingModel.getLocation().length());
                endIndexAt = startIndexAt + subAt.length();

                subService2 = mContext.getResources().getString(R.string.notification_service_booking_completed_message_sub_string_2);
                startIndexService2 = text.indexOf(subService2);
                endIndexService2 = startIndexService2 + subService2.length();
                break;
            case "NOTI_TYPE_BOOKING_CANCELLED":
                subService1 = mContext.getResources().getString(R.string.notification_service_booking_cancelled_message_sub_string_1);
                startIndexService1 = text.indexOf(subService1);
                endIndexService1 = startIndexService1 + subService1.length();

                subIn = mContext.getResources().getString(R.string.notification_service_booking_sub_string_in);
                startIndexIn = text.indexOf(subIn, endIndexService1 + serviceBookingModel.getServiceName().length());
                endIndexIn = startIndexIn + subIn.length();

                subAt = mContext.getResources().getString(R.string.notification_service_booking_sub_string_at);
                startIndexAt = text.indexOf(subAt, endIndexIn + serviceBookingModel.getLocation().length());
                endIndexAt = startIndexAt + subAt.length();

                subService2 = mContext.getResources().getString(R.string.notification_service_booking_cancelled_message_sub_string_2);
                startIndexService2 = text.indexOf(subService2);
                endIndexService2 = startIndexService2 + subService2.length();
                break;
        }

        // A span is applied only when its phrase was found; since indexOf matched the whole
        // phrase, the end check holds whenever the start check does. Exclusive-exclusive spans do
        // not bold text later inserted at either boundary.
        if (startIndexService1 >= 0 && endIndexService1 <= text.length()) {
            str.setSpan(new StyleSpan(Typeface.BOLD), startIndexService1, endIndexService1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (startIndexIn >= 0 && endIndexIn <= text.length()) {
            str.setSpan(new StyleSpan(Typeface.BOLD), startIndexIn, endIndexIn, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (startIndexAt >= 0 && endIndexAt <= text.length()) {
            str.setSpan(new StyleSpan(Typeface.BOLD), startIndexAt, endIndexAt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (startIndexService2 >= 0 && endIndexService2 <= text.length()) {
            str.setSpan(new StyleSpan(Typeface.BOLD), startIndexService2, endIndexService2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return str;
    }

}
