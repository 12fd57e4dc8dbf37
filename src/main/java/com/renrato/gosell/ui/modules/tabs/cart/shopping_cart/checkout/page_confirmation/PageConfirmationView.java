/*
 * Callbacks the confirmation presenter drives: showLoading toggles a busy state around each
 * request, and each of the four operations has a success method taking the server's response model
 * and a failure method taking a RestError. The presenter calls showLoading(false) before either
 * result method, and only while the view is attached.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_confirmation;

import com.renrato.gosell.mvp.MvpView;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ConfirmOnlineResponse;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;

public interface PageConfirmationView extends MvpView {

    void showLoading(boolean show);

    void onConfirmCodSuccess(UpdateDeliveryInfoResponseModel responseModel);
    void onConfirmCodFailed(RestError restError);

    void onConfirmBankTransferSuccess(UpdateDeliveryInfoResponseModel responseModel);
    void onConfirmBankTransferFailed(RestError restError);

    void onFinishOnlinePaymentSuccess(UpdateDeliveryInfoResponseModel responseModel);
    void onFinishOnlinePaymentFailed(RestError restError);

    void onConfirmOnlineSuccess(ConfirmOnlineResponse response);
    void onConfirmOnlineFailed(RestError restError);

}
