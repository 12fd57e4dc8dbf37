/*
 * Declares the asynchronous checkout confirmation operations behind the confirmation page: each
 * method takes a request plus a listener and returns nothing, so results come back only through
 * that listener's onSuccess or onRestError. COD, bank transfer and payment completion report an
 * UpdateDeliveryInfoResponseModel; starting an online payment reports a ConfirmOnlineResponse.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_confirmation;

import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutConfirmModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ConfirmOnlineResponse;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;

public interface PageConfirmationInteractor {

    interface OnCheckoutConfirmCodListener {
        void onSuccess(UpdateDeliveryInfoResponseModel model);
        void onRestError(RestError restError);
    }

    interface OnCheckoutConfirmBankTransferListener {
        void onSuccess(UpdateDeliveryInfoResponseModel model);
        void onRestError(RestError restError);
    }

    interface OnCheckoutConfirmOnlineListener {
        void onSuccess(ConfirmOnlineResponse response);
        void onRestError(RestError restError);
    }

    interface OnFinishOnlinePaymentListener {
        void onSuccess(UpdateDeliveryInfoResponseModel responseModel);
        void onRestError(RestError restError);
    }

    void checkoutConfirmCod(CheckoutConfirmModel model, OnCheckoutConfirmCodListener listener);
    /**
     * Takes the COD listener type, so a bank transfer result arrives through the same
     * onSuccess(UpdateDeliveryInfoResponseModel) and onRestError signatures.
     */
    void checkoutConfirmBankTransfer(CheckoutConfirmModel model, OnCheckoutConfirmCodListener listener);

    void checkoutConfirmOnline(CheckoutConfirmModel model, OnCheckoutConfirmOnlineListener listener);
    void finishOnlinePayment(String paymentId, OnFinishOnlinePaymentListener listener);
}
