/*
 * Contract for submitting a coupon code; the implementation answers through
 * OnSubmitVoucherCodeListener with either a CouponModel or an error code.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.voucher_code;

import com.renrato.gosell.ui.modules.tabs.home.model.CouponModel;

public interface VoucherCodeInteractor {
    interface OnSubmitVoucherCodeListener {
        void onSuccess(CouponModel couponModel);
        void onRestError(String errorCode);
    }

    void submitVoucherCodeImp(String couponCode, OnSubmitVoucherCodeListener listener);
}
