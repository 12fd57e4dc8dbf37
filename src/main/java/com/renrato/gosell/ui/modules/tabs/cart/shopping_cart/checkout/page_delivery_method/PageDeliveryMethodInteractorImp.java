/*
 * Submits checkout delivery info in two chained requests. The first request posts the delivery
 * data. Only on success does the code then ask for the daily free-shipping count, store it on the
 * first response and pass that response to the listener. Both requests use the shared IO scheduler
 * transform, and every listener call is skipped when the listener is null. Once the first request
 * succeeds, even a failed second request ends in onSuccess, so onRestError is reached only from
 * the first request.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_delivery_method;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutDeliveryAndPaymentInfoPostModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;

import retrofit2.Response;

public class PageDeliveryMethodInteractorImp implements PageDeliveryMethodInteractor {

    @Override
    public void checkoutDeliveryInfo(CheckoutDeliveryAndPaymentInfoPostModel data, OnCheckoutDeliveryInfoListener listener) {
        GoSellApi.getMarketService()
                .checkoutDeliveryInfo(data)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<UpdateDeliveryInfoResponseModel>>() {
                    @Override
                    public void onData(Response<UpdateDeliveryInfoResponseModel> restResponse) {
                        // Only a 2xx answer comes here (BeeCowResponse hands the others to
                        // onError); with no listener neither callback runs.
                        if (listener != null && restResponse != null && restResponse.isSuccessful()) {
                            getFreeShippingCount(restResponse.body(),listener);
                        }
                    }

                    @Override
                    public void onError(RestError e) {
                        if (listener != null) {
                            listener.onRestError(e);
                        }
                    }
                });
    }

    /**
     * The result passed in is the body of the first response, and the count is written onto that
     * same object.
     */
    private void getFreeShippingCount(UpdateDeliveryInfoResponseModel result, OnCheckoutDeliveryInfoListener listener){
        GoSellApi.getMarketService()
                .getFreeShipUserPerDay()
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<String>>() {
                    @Override
                    public void onData(Response<String> stringResponse) {
                        if(listener != null) {
                            if (stringResponse != null && stringResponse.isSuccessful()) {
                                int totalFreeship;
                                try {
                                    // The body must be plain digits: "3" gives 3. Input such as
                                    // "3.5", other text or a null body throws
                                    // NumberFormatException, which is caught below.
                                    totalFreeship = Integer.parseInt(stringResponse.body());
                                } catch (NumberFormatException e) {
                                    // The value -1 marks a count that came back but could not be
                                    // read as an integer.
                                    totalFreeship = -1;
                                }
                                // The count is set only for a successful answer. Otherwise the
                                // model keeps whatever value it already held.
                                result.setTotalFreeship(totalFreeship);
                            }
                            // This line runs for an unsuccessful answer as well, so the result
                            // then goes out without a count set here.
                            listener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(RestError e) {
                        if (listener != null) {
                            // A failed count lookup is not reported as an error, and the delivery
                            // result is still delivered.
                            listener.onSuccess(result);
                        }
                    }
                });
    }
}
