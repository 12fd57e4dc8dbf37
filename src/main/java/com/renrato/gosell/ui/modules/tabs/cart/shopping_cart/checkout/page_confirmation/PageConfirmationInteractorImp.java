/*
 * Implements the confirmation calls by issuing the matching request on the market service from
 * GoSellApi, composing the Retrofit Single with RxFunctions.applyIOSchedulersSingle, and
 * subscribing with a BeeCowResponse whose onData and onError forward to the caller's listener. All
 * four methods share this pattern and differ only in endpoint, argument and response type. Each
 * call returns at once, results arrive later via the listener, and the class keeps no state
 * between calls.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_confirmation;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutConfirmModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ConfirmOnlineResponse;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;

import retrofit2.Response;

public class PageConfirmationInteractorImp implements PageConfirmationInteractor {

    @Override
    public void checkoutConfirmCod(CheckoutConfirmModel model, final OnCheckoutConfirmCodListener listener) {
        GoSellApi.getMarketService().checkoutConfirmCod(model)
                .compose(RxFunctions.<Response<UpdateDeliveryInfoResponseModel>>applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<UpdateDeliveryInfoResponseModel>>() {
                    @Override
                    public void onData(Response<UpdateDeliveryInfoResponseModel> response) {
                        // onSuccess fires only when a listener was given and the Retrofit response
                        // is non-null with a 2xx code; body() is passed on unchanged and can
                        // itself be null, for example a 204 reply yields onSuccess(null).
                        if(listener != null && response != null && response.isSuccessful())
                            listener.onSuccess(response.body());
                    }

                    @Override
                    public void onError(RestError e) {
                        // Errors arrive already in RestError form from BeeCowResponse; with a null
                        // listener they are dropped.
                        if(listener != null)
                            listener.onRestError(e);
                    }
                });
    }

    @Override
    public void checkoutConfirmBankTransfer(CheckoutConfirmModel model, final OnCheckoutConfirmCodListener listener) {
        // Same flow as checkoutConfirmCod, against the bank transfer endpoint and with the same
        // listener type.
        GoSellApi.getMarketService().checkoutConfirmBankTransfer(model)
                .compose(RxFunctions.<Response<UpdateDeliveryInfoResponseModel>>applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<UpdateDeliveryInfoResponseModel>>() {
                    @Override
                    public void onData(Response<UpdateDeliveryInfoResponseModel> response) {
                        if(listener != null && response != null && response.isSuccessful())
                            listener.onSuccess(response.body());
                    }

                    @Override
                    public void onError(RestError e) {
                        if(listener != null)
                            listener.onRestError(e);
                    }
                });
    }

    @Override
    public void finishOnlinePayment(String paymentId, final OnFinishOnlinePaymentListener listener) {
        // Completes an online payment identified only by paymentId; the response type and callback
        // handling match the COD call.
        GoSellApi.getMarketService().finishCheckoutConfirmOnline(paymentId)
                .compose(RxFunctions.<Response<UpdateDeliveryInfoResponseModel>>applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<UpdateDeliveryInfoResponseModel>>() {
                    @Override
                    public void onData(Response<UpdateDeliveryInfoResponseModel> response) {
                        if(listener != null && response != null && response.isSuccessful())
                            listener.onSuccess(response.body());
                    }

                    @Override
                    public void onError(RestError e) {
                        if(listener != null)
                            listener.onRestError(e);
                    }
                });
    }

    @Override
    public void checkoutConfirmOnline(CheckoutConfirmModel model, final OnCheckoutConfirmOnlineListener listener) {
        // Starts an online payment; unlike the other calls the body is a ConfirmOnlineResponse,
        // handed unchanged to the listener.
        GoSellApi.getMarketService().checkoutConfirmOnline(model)
                .compose(RxFunctions.<Response<ConfirmOnlineResponse>>applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<ConfirmOnlineResponse>>() {
                    @Override
                    public void onData(Response<ConfirmOnlineResponse> response) {
                        if(listener != null && response != null && response.isSuccessful())
                            listener.onSuccess(response.body());
                    }

                    @Override
                    public void onError(RestError e) {
                        if(listener != null)
                            listener.onRestError(e);
                    }
                });
    }
}
