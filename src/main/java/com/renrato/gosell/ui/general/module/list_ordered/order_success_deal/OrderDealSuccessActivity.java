package com.renrato.gosell.ui.general.module.list_ordered.order_success_deal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.general.module.list_ordered.ListOrderActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ShippingInfoModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.DateHelper;
import com.renrato.gosell.utils.FontHelper;
import com.renrato.gosell.utils.StringUtils;

import java.util.List;

/**
 * Screen shown after an order is placed, in one of four layouts picked by OrderStatus and the
 * order's own status. It reports the user's choice back through static flags instead of a result
 * intent, so the screen that opened it must read and reset them.
 */
public class OrderDealSuccessActivity extends BaseActivity {

    /**
     * Set to true by both bottom buttons before finish(). Nothing in this class resets it to
     * false, so the reader has to clear it.
     */
    public static boolean isFinishOrder;
    /**
     * Only the continue button on a non-SUCCESS order sets this to true. Both buttons on a SUCCESS
     * order, and the view button in every case, set it to false.
     */
    public static boolean isBuyAgain;
    /**
     * Only the view button on a SUCCESS order sets this. It is never set to false here, so once
     * set it stays true until another class clears it.
     */
    public static boolean isGoToListOrder;

    public enum OrderStatus {
        SUCCESS, FAIL, REVIEW_BY_SELLER, REVIEW_BY_BUYER
    }

    @BindView(R.id.activity_order_deal_success_white_bg)
    View mWhiteBackground;

    //Action Bar
    @BindView(R.id.activity_order_deal_success_action_bar)
    ActionBarBasic mActionBar;

    //Layout
    @BindView(R.id.activity_order_deal_success_layout_success)
    RelativeLayout mLayoutSuccess;
    @BindView(R.id.activity_order_deal_success_layout_to_confirm)
    RelativeLayout mGroupToConfirm;
    @BindView(R.id.activity_order_deal_success_layout_product_cancelled)
    RelativeLayout mGroupCancelled;
    @BindView(R.id.activity_order_deal_success_layout_code_voucher)
    RelativeLayout mGroupCodeVoucher;
    @BindView(R.id.activity_order_deal_success_layout_not_shipped)
    RelativeLayout mGroupNotShipped;

    //Layout Error
    @BindView(R.id.activity_order_deal_success_layout_error)
    RelativeLayout mLayoutError;

    //Text View Product
    @BindView(R.id.activity_order_deal_success_include_product_price_total)
    FontTextView mTxtProductTotal;
    @BindView(R.id.activity_order_deal_success_include_product_shipping_fee)
    FontTextView mTxtProductShippingFee;
    @BindView(R.id.activity_order_deal_success_include_product_name)
    FontTextView mTxtProductName;
    @BindView(R.id.activity_order_deal_success_include_product_price)
    FontTextView mTxtProductPrice;
    @BindView(R.id.activity_order_deal_success_include_product_quantity)
    FontTextView mTxtProductQuantity;
    @BindView(R.id.activity_order_deal_success_group_note)
    RelativeLayout mGroupNote;
    @BindView(R.id.activity_order_deal_success_include_product_expiry_date)
    FontTextView mTxtProductExpiryDate;
    @BindView(R.id.activity_order_deal_success_include_product_payment_date)
    FontTextView mTxtProductPaymentDate;
    @BindView(R.id.activity_order_deal_success_include_product_cancelled_order_id)
    FontTextView mTxtProductCancelledOrderId;
    @BindView(R.id.activity_order_deal_success_include_product_image)
    SquareImageView mProductImg;
    @BindView(R.id.activity_order_deal_success_include_to_confirm_order_id)
    FontTextView mTxtToConfirmOrderId;
    @BindView(R.id.activity_order_deal_success_include_product_group_expiry_date)
    LinearLayout mGroupExpiryDate;
    @BindView(R.id.activity_order_deal_success_include_to_confirm_title)
    FontTextView mTxtProductStatusTitle;
    @BindView(R.id.activity_order_deal_success_include_product_group_payment_date)
    LinearLayout mGroupPaymentDate;
    @BindView(R.id.activity_order_deal_success_include_product_group_shipping_fee)
    LinearLayout mGroupShippingFee;
    @BindView(R.id.activity_order_deal_success_include_product_group_coupon)
    View mGroupCoupon;
    @BindView(R.id.activity_order_deal_success_include_product_coupon)
    FontTextView mTxtCoupon;


    //include
    @BindView(R.id.activity_order_deal_success_include_success_title)
    FontTextView mTitleSuccess;
    @BindView(R.id.activity_order_deal_confirm_include_note_note)
    FontTextView mTxtNote;
    @BindView(R.id.activity_order_deal_success_include_success_order_id)
    FontTextView mTxtOrderIdSuccess;
    @BindView(R.id.activity_order_deal_success_include_success_tracking_id)
    FontTextView mTxtTrackingIdSuccess;
    @BindView(R.id.activity_order_deal_success_include_success_message)
    FontTextView mTxtMessageInform;

    //message with tracking id
    @BindView(R.id.activity_order_deal_success_include_message)
    FontTextView mTxtToConfirm;
    @BindView(R.id.activity_order_deal_success_include_to_confirm_tracking_id)
    FontTextView mTxtTrackingIdConfirm;

    //Voucher
    @BindView(R.id.activity_order_deal_success_include_success_grid)
    GridLayout mGridLayoutVoucher;
    @BindView(R.id.activity_order_deal_success_include_code_voucher_message)
    FontTextView mTxtVoucherMessage;
    @BindView(R.id.activity_order_deal_success_include_code_voucher_code)
    FontTextView mTxtVoucherCode;


    //payment method
    @BindView(R.id.activity_order_deal_success_group_payment_method)
    RelativeLayout mGroupPaymentMethod;
    @BindView(R.id.activity_order_deal_success_include_payment_method_method)
    FontTextView mTxtPaymentMethod;
    @BindView(R.id.activity_order_deal_success_include_payment_method_status)
    FontTextView mTxtPaymentStatus;

    //layout success
    @BindView(R.id.activity_order_deal_success_include_success_group_order_id)
    LinearLayout mGroupOrderIdSuccess;
    @BindView(R.id.activity_order_deal_success_include_success_group_tracking_id)
    LinearLayout mGroupTrackingIdSuccess;
    @BindView(R.id.activity_order_deal_success_include_to_confirm_tracking_id_group)
    LinearLayout mGroupTrackingIdConfirm;
    @BindView(R.id.activity_order_deal_success_include_success_group_voucher)
    LinearLayout mGroupVoucher;
    @BindView(R.id.activity_order_deal_success_include_not_shipped_text)
    FontTextView mTxtNotShipped;

    //Button
    @BindView(R.id.activity_order_deal_success_include_payment_method_btn_continue)
    FontTextView mBtnContinue;
    @BindView(R.id.activity_order_deal_success_include_payment_method_btn_view)
    FontTextView mBtnViewDeals;
    @BindView(R.id.activity_order_deal_success_include_payment_method_btn_confirm_order)
    FontTextView mBtnConfirmOrder;
    @BindView(R.id.activity_order_deal_success_include_payment_method_btn_cancel_order)
    FontTextView mBtnCancelOrder;

    //Overlay
    @BindView(R.id.activity_order_deal_success_overlay)
    View mViewOverlay;


    /**
     * Read from the "OrderStatus" extra and may be null. The binding code and onBackPressed check
     * for null, but the click handlers call equals on it directly and throw if it is missing.
     */
    private OrderStatus orderStatus;
    /**
     * Read from the "OrderInfo" extra. Binding dereferences it without a null check, so the extra
     * is required.
     */
    private OrderModel mOrderData;
    private String formateDate;
    private String formateDateHour;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_deal_success;
    }

    /**
     * Order matters. The date patterns must exist before binding formats any dates, and the intent
     * data must be loaded before the action bar title and the binding code use it.
     */
    @Override
    protected void initView() {
        createFormateDate();
        loadDataIntent();
        initActionBar();
        bindingData();
    }

    private void initActionBar() {
        mActionBar.setTitle(AppUtils.getString(R.string.text_order_completed));
        mActionBar.setVisibleBackBtn(View.GONE);
    }

    /**
     * Back only leaves this screen when the status is null or REVIEW_BY_SELLER. For SUCCESS, FAIL
     * and REVIEW_BY_BUYER it does nothing, so the user has to leave through the buttons, which set
     * the static flags.
     */
    @Override
    public void onBackPressed() {
        if (orderStatus != null && !orderStatus.equals(OrderStatus.REVIEW_BY_SELLER)) {
            return;
        }
        finishActivityWithAnimation();
    }

    private void loadDataIntent() {
        mOrderData = getIntent().getParcelableExtra("OrderInfo");
        orderStatus = (OrderStatus) getIntent().getSerializableExtra("OrderStatus");
    }

    /**
     * Vietnam uses day-first dates, for example 25/12/2023 at 14:05. Every other country uses ISO
     * order, for example 2023-12-25 at 14:05. The quoted 'at' is a literal in the pattern.
     */
    private void createFormateDate() {
        if (AppUtils.getGoSellUserCache().getCountryCode().equalsIgnoreCase("VN")) {
            formateDate = "dd/MM/yyyy";
            formateDateHour = "dd/MM/yyyy 'at' HH:mm";
        } else {
            formateDate = "yyyy-MM-dd";
            formateDateHour = "yyyy-MM-dd 'at' HH:mm";
        }
    }

    /**
     * Only SUCCESS and FAIL get status-specific binding. For REVIEW_* or a null status the layouts
     * keep their XML defaults, and only the note and coupon rows below are set.
     */
    private void bindingData() {
        mWhiteBackground.setVisibility(View.GONE);
        if (orderStatus != null && orderStatus.equals(OrderStatus.SUCCESS)) {
            bindingDataOrderSuccess();
        } else if (orderStatus != null && orderStatus.equals(OrderStatus.FAIL)) {
            bindingDataOrderFail();
        }

        if (!StringUtils.isEmpty(mOrderData.getNote())) {
            mGroupNote.setVisibility(View.VISIBLE);
            mTxtNote.setText(mOrderData.getNote());
        } else {
            mGroupNote.setVisibility(View.GONE);
        }

        // equals is case-sensitive here, and a null item type would throw. Business products never
        // show a coupon row.
        if (mOrderData.getProduct().getItemType().equals("BUSINESS_PRODUCT")) {
            mGroupCoupon.setVisibility(View.GONE);
        } else {
            mTxtCoupon.setText(mOrderData.getDiscountPriceCouponString());
            mGroupCoupon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A failed order shows the error layout. The continue button becomes "buy again" (see
     * btnContinueClicked), and the shipping fee is always hidden.
     */
    private void bindingDataOrderFail() {
        mActionBar.setTitle(AppUtils.getString(R.string.text_order_failed));
        mLayoutSuccess.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);

        mGroupShippingFee.setVisibility(View.GONE);

        mBtnContinue.setText(R.string.btn_buy_again);
        if (mOrderData.getProduct().getItemType().equals("BUSINESS_PRODUCT")) {
            mBtnViewDeals.setText(R.string.btn_back_to_product);
        } else {
            mBtnViewDeals.setText(R.string.btn_back_to_deal);
        }


        mTxtProductTotal.setText(mOrderData.getProduct().getCurrency() + " " + BCNumberFormat.formatPrice(mOrderData.getTotalPrice()));
        mProductImg.loadImage(mOrderData.getProduct().getItemImage());

        mTxtProductName.setText(mOrderData.getProduct().getName());
        mTxtProductPrice.setText(mOrderData.getProduct().getCurrency() + " " + BCNumberFormat.formatPrice(mOrderData.getProduct().getDisplayNewPrice()));
        mTxtProductQuantity.setText(String.valueOf(mOrderData.getProduct().getQuantity()));

        // Payment methods are matched case-insensitively. Anything other than atm or cod is shown
        // as a credit/debit card. Only COD can show "not paid", and it also hides the payment
        // date.
        if (mOrderData.getPayment().getPaymentMethod().equalsIgnoreCase("atm")) {
            mTxtPaymentMethod.setText(R.string.text_local_atm_card);
            mTxtPaymentStatus.setText(mOrderData.isPaid() ? R.string.text_status_paid : R.string.text_status_processing_payment);
            mGroupPaymentDate.setVisibility(View.VISIBLE);

        } else if (mOrderData.getPayment().getPaymentMethod().equalsIgnoreCase("cod")) {
            mTxtPaymentMethod.setText(R.string.text_cash_on_delivery);
            mTxtPaymentStatus.setText(mOrderData.isPaid() ? R.string.text_status_paid : R.string.text_status_not_paid);
            mGroupPaymentDate.setVisibility(View.GONE);

        } else {
            mTxtPaymentMethod.setText(R.string.text_credit_debit_card);
            mTxtPaymentStatus.setText(mOrderData.isPaid() ? R.string.text_status_paid : R.string.text_status_processing_payment);
            mGroupPaymentDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes one of two branches. A DELIVERED order is treated as a voucher purchase with codes and
     * an expiry date. Any other status is treated as pending shipment, with a shipping fee and a
     * delivery-time message.
     */
    @SuppressLint("StringFormatInvalid")
    private void bindingDataOrderSuccess() {
        if (mOrderData.getStatus().equalsIgnoreCase(ListOrderActivity.DEAL_FILTER.DELIVERED.toString())) {
            mActionBar.setTitle(AppUtils.getString(R.string.title_payment_complete));
            mLayoutSuccess.setVisibility(View.VISIBLE);
            mLayoutError.setVisibility(View.GONE);

            // no show shipping fee
            mGroupShippingFee.setVisibility(View.GONE);
            // This row is shown here, but the check on the payment date below, and bindingVouchers
            // when the list is empty, can hide it again. The last call wins.
            mGroupPaymentDate.setVisibility(View.VISIBLE);
            mGroupExpiryDate.setVisibility(View.VISIBLE);
            mGroupVoucher.setVisibility(View.VISIBLE);
            mTxtMessageInform.setVisibility(View.GONE);

            mTitleSuccess.setText(R.string.title_payment_complete);


            mTxtProductTotal.setText(mOrderData.getProduct().getCurrency() + " " + BCNumberFormat.formatPrice(mOrderData.getTotalPrice()));
            mTxtProductExpiryDate.setText(DateHelper.formatDateToDateTime(mOrderData.getProduct().getExpiredDateMilisecond(), formateDate));
            mTxtPaymentStatus.setText(mOrderData.isPaid() ? R.string.text_status_paid : R.string.text_status_processing_payment);

            mProductImg.loadImage(mOrderData.getProduct().getItemImage());

            mTxtProductName.setText(mOrderData.getProduct().getName());
            mTxtProductPrice.setText(mOrderData.getProduct().getCurrency() + " " + BCNumberFormat.formatPrice(mOrderData.getProduct().getDisplayNewPrice()));
            mTxtProductQuantity.setText(String.valueOf(mOrderData.getProduct().getQuantity()));

            // Unlike the other branches, this one has no COD case. Every non-atm method is shown
            // as a card.
            if (mOrderData.getPayment().getPaymentMethod().equalsIgnoreCase("atm")) {
                mTxtPaymentMethod.setText(R.string.text_local_atm_card);
            } else {
                mTxtPaymentMethod.setText(R.string.text_credit_debit_card);
            }

            if (mOrderData.getProduct().getItemType().equals("BUSINESS_PRODUCT")) {
                mBtnViewDeals.setText(R.string.btn_view_product_order);

            }
            // A payment date of 0 or less, or a null payment, means there is no date yet, so the
            // row is hidden rather than showing the epoch.
            if (mOrderData.getPayment() != null && mOrderData.getPayment().getPaymentDateMilisecond() > 0) {
                mTxtProductPaymentDate.setText(DateHelper.formatDateToDateTime(mOrderData.getPayment().getPaymentDateMilisecond(), formateDateHour));
                mGroupPaymentDate.setVisibility(View.VISIBLE);
            } else {
                mGroupPaymentDate.setVisibility(View.GONE);
            }

            bindingVouchers(mOrderData.getVouchers());

        } else {
            mLayoutSuccess.setVisibility(View.VISIBLE);
            mLayoutError.setVisibility(View.GONE);

            // The shipping fee and total are only filled when there is at least one delivery
            // order. Only the first entry is used.
            if (mOrderData.getDeliveryOrders().size() > 0) {
                mTxtProductShippingFee.setText(mOrderData.getProduct().getCurrency() + " " + BCNumberFormat.formatPrice(mOrderData.getDeliveryOrders().get(0).getFee()));
                mTxtProductTotal.setText(mOrderData.getProduct().getCurrency() + " " + BCNumberFormat.formatPrice(mOrderData.getTotalPrice()));
            }
            mProductImg.loadImage(mOrderData.getProduct().getItemImage());

            mTxtProductName.setText(mOrderData.getProduct().getName());
            mTxtProductPrice.setText(mOrderData.getProduct().getCurrency() + " " + BCNumberFormat.formatPrice(mOrderData.getProduct().getDisplayNewPrice()));
            mTxtProductQuantity.setText(String.valueOf(mOrderData.getProduct().getQuantity()));

            if (mOrderData.getProduct().getItemType().equals("BUSINESS_PRODUCT")) {
                mBtnViewDeals.setText(R.string.btn_view_product_order);
                mGroupOrderIdSuccess.setVisibility(View.VISIBLE);

                // The tracking row stays at its layout default unless the first delivery order has
                // a non-empty tracking code.
                if (mOrderData.getDeliveryOrders().size() > 0 && !StringUtils.isEmpty(mOrderData.getDeliveryOrders().get(0).getTrackingCode())) {
                    mGroupTrackingIdSuccess.setVisibility(View.VISIBLE);
                    mTxtTrackingIdSuccess.setText(String.valueOf(mOrderData.getDeliveryOrders().get(0).getTrackingCode()));
                }
                mTxtOrderIdSuccess.setText(String.valueOf(mOrderData.getId()));
                // As with the fee above, the message needs a delivery order. The delivery time is
                // lowercased so it fits inside the sentence.
                if (mOrderData.getDeliveryOrders().size() > 0) {
                    mTxtMessageInform.setText(String.format(AppUtils.getString(R.string.text_product_will_be_shipping_to_you), mOrderData.getDeliveryOrders().get(0).getDeliveryService().getDisplayDeliveryTime().toLowerCase()));
                }

            } else if (mOrderData.getDeliveryOrders().size() > 0) {
                // The same message for e-voucher items.
                mTxtMessageInform.setText(String.format(AppUtils.getString(R.string.text_evoucher_will_be_shipping), mOrderData.getDeliveryOrders().get(0).getDeliveryService().getDisplayDeliveryTime().toLowerCase()));
            }

            if (mOrderData.getPayment().getPaymentMethod().equalsIgnoreCase("atm")) {
                mTxtPaymentMethod.setText(R.string.text_local_atm_card);
                mTxtPaymentStatus.setText(mOrderData.isPaid() ? R.string.text_status_paid : R.string.text_status_processing_payment);

            } else if (mOrderData.getPayment().getPaymentMethod().equalsIgnoreCase("cod")) {
                mTxtPaymentMethod.setText(R.string.text_cash_on_delivery);
                mTxtPaymentStatus.setText(mOrderData.isPaid() ? R.string.text_status_paid : R.string.text_status_not_paid);

            } else {
                mTxtPaymentMethod.setText(R.string.text_credit_debit_card);
                mTxtPaymentStatus.setText(mOrderData.isPaid() ? R.string.text_status_paid : R.string.text_status_processing_payment);
            }
        }
    }


    /**
     * On success this only ends the flow. On any other status it also asks the caller to start the
     * purchase again.
     */
    @OnClick(R.id.activity_order_deal_success_include_payment_method_btn_continue)
    public void btnContinueClicked() {
        if (orderStatus.equals(OrderStatus.SUCCESS)) {
            isFinishOrder = true;
            isBuyAgain = false;
        } else {
            isFinishOrder = true;
            isBuyAgain = true;
        }
        finish();
    }


    /**
     * The view button sends the user to the order list only on success. Otherwise it just closes
     * the flow without buy-again.
     */
    @OnClick(R.id.activity_order_deal_success_include_payment_method_btn_view)
    public void btnViewClicked() {
        if (orderStatus.equals(OrderStatus.SUCCESS)) {
            isFinishOrder = true;
            isBuyAgain = false;

            // go to ListOrdered Activity
            isGoToListOrder = true;
            finish();
        } else {
            isFinishOrder = true;
            isBuyAgain = false;
            finish();
        }
    }

    /**
     * Adds one 20sp semibold text view per code to the grid. An empty or null list instead hides
     * the voucher group and the payment date, and shows a "code coming soon" message. Calling this
     * twice would add duplicate views.
     */
    private void bindingVouchers(List<String> vouchers) {
        if (vouchers != null && vouchers.size() > 0) {
            for (int i = 0; i < vouchers.size(); i++) {
                FontTextView textView = new FontTextView(this);
                textView.setTypeface(FontHelper.getInstance().getTypeface("semibold"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                textView.setTextColor(getResources().getColor(R.color.socialColorContent));
                textView.setText(vouchers.get(i));
                // Both branches apply the same padding: 25dp on left and right, 5dp at the bottom.
                // The i == 0 test is already covered by i % 2 == 0.
                if (i == 0 || i % 2 == 0) {
                    textView.setPadding(AppUtils.dpToPixel(25f, this),
                            0,
                            AppUtils.dpToPixel(25f, this),
                            AppUtils.dpToPixel(5f, this));
                } else {
                    textView.setPadding(AppUtils.dpToPixel(25f, this),
                            0,
                            AppUtils.dpToPixel(25f, this),
                            AppUtils.dpToPixel(5f, this));
                }

                mGridLayoutVoucher.addView(textView);
            }
        } else {
            mGroupVoucher.setVisibility(View.GONE);
            mTxtMessageInform.setVisibility(View.VISIBLE);
            mTxtMessageInform.setText(R.string.text_we_will_send_code_shortly);
            mGroupPaymentDate.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The product image only opens item details for the REVIEW_* statuses. A null orderStatus
     * throws on this line.
     */
    @OnClick(R.id.activity_order_deal_success_include_product_image)
    public void productDetailClicked() {
        if(orderStatus.equals(OrderStatus.SUCCESS) ||
                orderStatus.equals(OrderStatus.FAIL)){
            return;
        }
        Intent intent = new Intent(this, ItemDetailsActivity.class);
        // Prefers the product's item id and falls back to the order-level item id when there is no
        // product.
        if (mOrderData.getProduct() != null)
            intent.putExtra("Detail_ItemId", mOrderData.getProduct().getItemId());
        else
            intent.putExtra("Detail_ItemId", mOrderData.getItemId());
        intent.putExtra("From", getClass().toString());
        openOtherActivityWithAnimation(intent);
    }
}
