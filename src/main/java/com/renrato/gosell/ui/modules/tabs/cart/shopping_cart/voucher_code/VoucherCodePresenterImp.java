/*
 * Forwards a coupon code to the interactor and relays the result to the attached VoucherCodeView.
 * The loading indicator is shown before the call and hidden in either callback.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.voucher_code;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.ui.modules.tabs.home.model.CouponModel;

public class VoucherCodePresenterImp extends BasePresenter<VoucherCodeView> implements VoucherCodePresenter {
    protected VoucherCodeInteractor mInteractor;

    public VoucherCodePresenterImp(VoucherCodeInteractor interactor) {
        mInteractor = interactor;
    }

    @Override
    public void submitVoucherCode(String couponCode) {
        if (isViewAttached()) {
            getMvpView().showLoading(true);
        }
        mInteractor.submitVoucherCodeImp(couponCode, new VoucherCodeInteractor.OnSubmitVoucherCodeListener() {
            @Override
            public void onSuccess(CouponModel couponModel) {
                // Each view call is guarded because the callback may arrive after the view
                // detaches. In that case the result is dropped and no loading update is made.
                if (isViewAttached()) {
                    getMvpView().showLoading(false);
                    getMvpView().onSubmitVoucherCodeSuccess(couponModel);
                }
            }

            @Override
            public void onRestError(String errorCode) {
                if (isViewAttached()) {
                    getMvpView().showLoading(false);
                    getMvpView().onSubmitVoucherCodeError(errorCode);
                }
            }
        });
    }
}
