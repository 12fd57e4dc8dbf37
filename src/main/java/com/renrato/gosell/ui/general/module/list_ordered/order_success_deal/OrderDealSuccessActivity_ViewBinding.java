/*
 * Looks up each view of the order deal success screen by resource id, stores it in the matching
 * field of an OrderDealSuccessActivity, and attaches click listeners that pass taps on the
 * continue button, the view-deals button and the product detail group to the activity's handler
 * methods. The constructor does every lookup in one pass against a single root view. unbind
 * reverses that work by clearing each bound field and removing the three listeners. The binding
 * holds the activity from construction until unbind, and unbind may run only once.
 */
package com.renrato.gosell.ui.general.module.list_ordered.order_success_deal;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;
import com.renrato.gosell.ui.widget.FontTextView;

/**
 * Implements the ButterKnife Unbinder interface, so the caller can keep this object and call
 * unbind when the activity's views should no longer be referenced.
 */
public class OrderDealSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind. unbind sets it to null and checks it, so a
     * second call is detected and rejected.
     */
    private OrderDealSuccessActivity target;

    /**
     * These three fields keep the clickable views so that unbind can detach their listeners later.
     * The product detail group has no field on the activity, so this field is the only reference
     * to that view.
     */
    private View view2131755489;
    private View view2131755490;
    private View view2131755475;

    /**
     * Uses the window's decor view as the search root, so any id in the activity's window can be
     * found.
     */
    @UiThread
    public OrderDealSuccessActivity_ViewBinding(OrderDealSuccessActivity target) {
        // The decor view holds the activity's content only after a layout has been set on the
        // window. Calling this earlier makes the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup searches below source. A missing id, or a view of the wrong class, makes the
     * Utils call throw IllegalStateException, and the quoted text in the message names the field
     * or method. A layout change therefore fails here, at bind time, and not later as a null
     * field.
     */
    @UiThread
    public OrderDealSuccessActivity_ViewBinding(final OrderDealSuccessActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs a click listener as well as, or instead
        // of, a field.
        View view;
        // findRequiredViewAsType finds the view and casts it to the given class in one step, so
        // each field gets the exact widget type the activity declares.
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_action_bar, "field 'mActionBar'", ActionBarBasic.class);
        target.mProductImg = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_product_image, "field 'mProductImg'", SquareImageView.class);
        target.mTxtProductName = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_product_name, "field 'mTxtProductName'", FontTextView.class);
        target.mTxtProductPrice = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_product_price, "field 'mTxtProductPrice'", FontTextView.class);
        target.mTxtProductPaymentDate = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_product_payment_date, "field 'mTxtProductPaymentDate'", FontTextView.class);
        target.mTxtProductExpiryDate = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_product_expiry_date, "field 'mTxtProductExpiryDate'", FontTextView.class);
        target.mTxtProductShippingFee = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_product_shipping_fee, "field 'mTxtProductShippingFee'", FontTextView.class);
        target.mTxtProductQuantity = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_product_quantity, "field 'mTxtProductQuantity'", FontTextView.class);
        target.mTxtProductTotal = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_product_price_total, "field 'mTxtProductTotal'", FontTextView.class);
        // The success and error containers are both bound here. Choosing which one to show is left
        // to the activity.
        target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_layout_success, "field 'mLayoutSuccess'", RelativeLayout.class);
        target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_layout_error, "field 'mLayoutError'", RelativeLayout.class);
        target.mGroupShippingFee = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_product_group_shipping_fee, "field 'mGroupShippingFee'", LinearLayout.class);
        target.mGroupPaymentDate = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_product_group_payment_date, "field 'mGroupPaymentDate'", LinearLayout.class);
        target.mGroupExpiryDate = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_product_group_expiry_date, "field 'mGroupExpiryDate'", LinearLayout.class);
        // Looked up as a plain View first because the same object is needed twice: cast for the
        // field, and uncast for the listener and the saved reference. The message text names both
        // the field and the method, so a failure points to both.
        view = Utils.findRequiredView(source, R.id.activity_order_deal_success_include_payment_method_btn_continue, "field 'mBtnContinue' and method 'btnContinueClicked'");
        target.mBtnContinue = Utils.castView(view, R.id.activity_order_deal_success_include_payment_method_btn_continue, "field 'mBtnContinue'", FontTextView.class);
        view2131755489 = view;
        // The anonymous listener captures the final target, which makes this view reference the
        // activity until unbind removes the listener. DebouncingOnClickListener ignores repeat
        // taps that arrive before it re-enables clicks, so a quick double tap does not call
        // btnContinueClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnContinueClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_order_deal_success_include_payment_method_btn_view, "field 'mBtnViewDeals' and method 'btnViewClicked'");
        target.mBtnViewDeals = Utils.castView(view, R.id.activity_order_deal_success_include_payment_method_btn_view, "field 'mBtnViewDeals'", FontTextView.class);
        view2131755490 = view;
        // Same pattern as the continue button: a debounced tap is passed to btnViewClicked on the
        // captured activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnViewClicked();
            }
        });
        target.mTxtMessageInform = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_success_message, "field 'mTxtMessageInform'", FontTextView.class);
        target.mGroupPaymentMethod = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_group_payment_method, "field 'mGroupPaymentMethod'", RelativeLayout.class);
        target.mTxtNotShipped = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_not_shipped_text, "field 'mTxtNotShipped'", FontTextView.class);
        target.mTxtToConfirm = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_message, "field 'mTxtToConfirm'", FontTextView.class);
        target.mGroupNotShipped = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_layout_not_shipped, "field 'mGroupNotShipped'", RelativeLayout.class);
        target.mGroupCancelled = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_layout_product_cancelled, "field 'mGroupCancelled'", RelativeLayout.class);
        target.mGroupCodeVoucher = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_layout_code_voucher, "field 'mGroupCodeVoucher'", RelativeLayout.class);
        target.mGroupToConfirm = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_layout_to_confirm, "field 'mGroupToConfirm'", RelativeLayout.class);
        target.mTxtVoucherCode = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_code_voucher_code, "field 'mTxtVoucherCode'", FontTextView.class);
        target.mTxtVoucherMessage = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_code_voucher_message, "field 'mTxtVoucherMessage'", FontTextView.class);
        target.mTxtProductCancelledOrderId = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_product_cancelled_order_id, "field 'mTxtProductCancelledOrderId'", FontTextView.class);
        // Bound with findRequiredView and no class argument, so the field gets a plain View. The
        // same applies to mWhiteBackground and mGroupCoupon below.
        target.mViewOverlay = Utils.findRequiredView(source, R.id.activity_order_deal_success_overlay, "field 'mViewOverlay'");
        target.mTxtToConfirmOrderId = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_to_confirm_order_id, "field 'mTxtToConfirmOrderId'", FontTextView.class);
        target.mTxtPaymentMethod = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_payment_method_method, "field 'mTxtPaymentMethod'", FontTextView.class);
        target.mTxtPaymentStatus = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_payment_method_status, "field 'mTxtPaymentStatus'", FontTextView.class);
        target.mTxtProductStatusTitle = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_to_confirm_title, "field 'mTxtProductStatusTitle'", FontTextView.class);
        target.mGroupVoucher = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_success_group_voucher, "field 'mGroupVoucher'", LinearLayout.class);
        target.mGroupOrderIdSuccess = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_success_group_order_id, "field 'mGroupOrderIdSuccess'", LinearLayout.class);
        target.mGroupTrackingIdConfirm = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_to_confirm_tracking_id_group, "field 'mGroupTrackingIdConfirm'", LinearLayout.class);
        target.mGroupTrackingIdSuccess = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_success_group_tracking_id, "field 'mGroupTrackingIdSuccess'", LinearLayout.class);
        target.mGridLayoutVoucher = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_success_grid, "field 'mGridLayoutVoucher'", GridLayout.class);
        target.mTitleSuccess = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_success_title, "field 'mTitleSuccess'", FontTextView.class);
        // The cancel and confirm order buttons are bound only as fields and get no listener here.
        // Any click handling for them has to be set up by the activity.
        target.mBtnCancelOrder = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_payment_method_btn_cancel_order, "field 'mBtnCancelOrder'", FontTextView.class);
        target.mBtnConfirmOrder = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_payment_method_btn_confirm_order, "field 'mBtnConfirmOrder'", FontTextView.class);
        target.mTxtOrderIdSuccess = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_success_order_id, "field 'mTxtOrderIdSuccess'", FontTextView.class);
        target.mTxtTrackingIdSuccess = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_success_tracking_id, "field 'mTxtTrackingIdSuccess'", FontTextView.class);
        target.mTxtTrackingIdConfirm = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_to_confirm_tracking_id, "field 'mTxtTrackingIdConfirm'", FontTextView.class);
        target.mWhiteBackground = Utils.findRequiredView(source, R.id.activity_order_deal_success_white_bg, "field 'mWhiteBackground'");
        target.mGroupNote = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_group_note, "field 'mGroupNote'", RelativeLayout.class);
        // The id prefix differs from the other ids bound here, but it must still resolve somewhere
        // under source, or binding throws.
        target.mTxtNote = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_confirm_include_note_note, "field 'mTxtNote'", FontTextView.class);
        target.mTxtCoupon = Utils.findRequiredViewAsType(source, R.id.activity_order_deal_success_include_product_coupon, "field 'mTxtCoupon'", FontTextView.class);
        target.mGroupCoupon = Utils.findRequiredView(source, R.id.activity_order_deal_success_include_product_group_coupon, "field 'mGroupCoupon'");
        // This view gets a listener but no field, so the message text mentions only the method.
        // The saved reference is the only way unbind can reach it.
        view = Utils.findRequiredView(source, R.id.activity_order_deal_success_include_product_detail_group, "method 'productDetailClicked'");
        view2131755475 = view;
        // A debounced tap on the product detail group calls productDetailClicked on the captured
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.productDetailClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing the field, so the rest of the method still
        // has the activity while this binding already counts as cleared.
        OrderDealSuccessActivity target = this.target;
        // A repeat call finds null here and throws instead of failing silently. Callers must
        // therefore call unbind at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets each bound field to null in the same set the constructor filled. Any later activity
        // code that touches these fields without checking for null will throw
        // NullPointerException.
        target.mActionBar = null;
        target.mProductImg = null;
        target.mTxtProductName = null;
        target.mTxtProductPrice = null;
        target.mTxtProductPaymentDate = null;
        target.mTxtProductExpiryDate = null;
        target.mTxtProductShippingFee = null;
        target.mTxtProductQuantity = null;
        target.mTxtProductTotal = null;
        target.mLayoutSuccess = null;
        target.mLayoutError = null;
        target.mGroupShippingFee = null;
        target.mGroupPaymentDate = null;
        target.mGroupExpiryDate = null;
        target.mBtnContinue = null;
        target.mBtnViewDeals = null;
        target.mTxtMessageInform = null;
        target.mGroupPaymentMethod = null;
        target.mTxtNotShipped = null;
        target.mTxtToConfirm = null;
        target.mGroupNotShipped = null;
        target.mGroupCancelled = null;
        target.mGroupCodeVoucher = null;
        target.mGroupToConfirm = null;
        target.mTxtVoucherCode = null;
        target.mTxtVoucherMessage = null;
        target.mTxtProductCancelledOrderId = null;
        target.mViewOverlay = null;
        target.mTxtToConfirmOrderId = null;
        target.mTxtPaymentMethod = null;
        target.mTxtPaymentStatus = null;
        target.mTxtProductStatusTitle = null;
        target.mGroupVoucher = null;
        target.mGroupOrderIdSuccess = null;
        target.mGroupTrackingIdConfirm = null;
        target.mGroupTrackingIdSuccess = null;
        target.mGridLayoutVoucher = null;
        target.mTitleSuccess = null;
        target.mBtnCancelOrder = null;
        target.mBtnConfirmOrder = null;
        target.mTxtOrderIdSuccess = null;
        target.mTxtTrackingIdSuccess = null;
        target.mTxtTrackingIdConfirm = null;
        target.mWhiteBackground = null;
        target.mGroupNote = null;
        target.mTxtNote = null;
        target.mTxtCoupon = null;
        target.mGroupCoupon = null;

        // Each removed listener had captured the activity, so detaching it breaks the path from a
        // view that may outlive the activity back to the activity. Each saved reference is then
        // set to null so this binding stops holding the view.
        view2131755489.setOnClickListener(null);
        view2131755489 = null;
        view2131755490.setOnClickListener(null);
        view2131755490 = null;
        view2131755475.setOnClickListener(null);
        view2131755475 = null;
    }
}
