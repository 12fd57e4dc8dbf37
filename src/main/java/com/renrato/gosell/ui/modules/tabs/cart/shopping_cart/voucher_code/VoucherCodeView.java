/*
 * Callbacks the presenter drives: toggle loading, then deliver either the returned coupon or the
 * error code.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.voucher_code;

import com.renrato.gosell.mvp.MvpView;
import com.renrato.gosell.ui.modules.tabs.home.model.CouponModel;

public interface VoucherCodeView extends MvpView {
    void showLoading(boolean isShow);
    void onSubmitVoucherCodeSuccess(CouponModel couponModel);
    void onSubmitVoucherCodeError(String errorCode);
}
