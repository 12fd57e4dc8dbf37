/*
 * Presents the checkout confirmation flow: each action shows the view's loading state, hands the
 * request to the PageConfirmationInteractor given at construction, and on the listener callback
 * hides loading and reports success or failure through the matching PageConfirmationView method.
 * Every view call is guarded by isViewAttached() from BasePresenter, so a result that arrives
 * after the view detaches is dropped without touching it. Requests are independent; the presenter
 * holds no state beyond the interactor and the attached view.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_confirmation;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutConfirmModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ConfirmOnlineResponse;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;

public class PageConfirmationPresenterImp extends BasePresenter<PageConfirmationView> implements PageConfirmationPresenter {

    /**
     * Must not be null: every action calls it directly with no check.
     */
    protected PageConfirmationInteractor mInteractor;

    public PageConfirmationPresenterImp(PageConfirmationInteractor interactor) {
        this.mInteractor = interactor;
    }

    @Override
    public void checkoutConfirmCod(CheckoutConfirmModel model) {
        // Loading is shown before the request goes out; if no view is attached at this point the
        // request is still sent.
        if(isViewAttached()) getMvpView().showLoading(true);

        mInteractor.checkoutConfirmCod(model, new PageConfirmationInteractor.OnCheckoutConfirmCodListener() {
            @Override
            public void onSuccess(UpdateDeliveryInfoResponseModel model) {
                // Attachment is checked again at callback time because the view may have detached
                // while waiting; showLoading(false) runs before the result method, so the view
                // handles the result with loading already hidden.
                if(isViewAttached()) {
                    getMvpView().showLoading(false);
                    getMvpView().onConfirmCodSuccess(model);
                }
            }

            @Override
            public void onRestError(RestError restError) {
                if(isViewAttached()) {
                    getMvpView().showLoading(false);
                    getMvpView().onConfirmCodFailed(restError);
                }
            }
        });
    }

    @Override
    public void checkoutConfirmBankTransfer(CheckoutConfirmModel model) {
        // Same sequence as COD, reporting through the bank transfer view methods.
        if(isViewAttached()) getMvpView().showLoading(true);

        mInteractor.checkoutConfirmBankTransfer(model, new PageConfirmationInteractor.OnCheckoutConfirmCodListener() {
            @Override
            public void onSuccess(UpdateDeliveryInfoResponseModel model) {
                if(isViewAttached()) {
                    getMvpView().showLoading(false);
                    getMvpView().onConfirmBankTransferSuccess(model);
                }
            }

            @Override
            public void onRestError(RestError restError) {
                if(isViewAttached()) {
                    getMvpView().showLoading(false);
                    getMvpView().onConfirmBankTransferFailed(restError);
                }
            }
        });
    }

    @Override
    public void checkoutConfirmOnline(CheckoutConfirmModel model) {
        if(isViewAttached()) getMvpView().showLoading(true);

        mInteractor.checkoutConfirmOnline(model, new PageConfirmationInteractor.OnCheckoutConfirmOnlineListener() {
            @Override
            public void onSuccess(ConfirmOnlineResponse response) {
                if(isViewAttached()) {
                    getMvpView().showLoading(false);
                    getMvpView().onConfirmOnlineSuccess(response);
                }
            }

            @Override
            public void onRestError(RestError restError) {
                if(isViewAttached()) {
                    getMvpView().showLoading(false);
                    getMvpView().onConfirmOnlineFailed(restError);
                }
            }
        });
    }

    @Override
    public void finisOnlinePayment(String paymentId) {
        if(isViewAttached()) getMvpView().showLoading(true);

        // The paymentId is not checked here; null or empty values reach the interactor as they
        // are.
        mInteractor.finishOnlinePayment(paymentId, new PageConfirmationInteractor.OnFinishOnlinePaymentListener() {
            @Override
            public void onSuccess(UpdateDeliveryInfoResponseModel responseModel) {
                if(isViewAttached()) {
                    getMvpView().showLoading(false);
                    getMvpView().onFinishOnlinePaymentSuccess(responseModel);
                }
            }

            @Override
            public void onRestError(RestError restError) {
                if(isViewAttached()) {
                    getMvpView().showLoading(false);
                    getMvpView().onFinishOnlinePaymentFailed(restError);
                }
            }
        });
    }
}
