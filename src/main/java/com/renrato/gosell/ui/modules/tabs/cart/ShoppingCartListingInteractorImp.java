/*
 * Implements the cart operations as single network calls built from GoSellApi services; each call
 * is composed with RxFunctions.applyIOSchedulersSingle and subscribed at once. A successful
 * Retrofit Response passes its body to the listener's success method; any other response passes
 * its HTTP status code as a string. Load and delete subscribe with a plain
 * DisposableSingleObserver and report thrown errors as text. Edit, checkout, coupon and wholesale
 * subscribe with BeeCowResponse and forward its RestError unchanged.
 */
package com.renrato.gosell.ui.modules.tabs.cart;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckCouponResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckCouponVM;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.EditShoppingCartItemModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.EditShoppingCartItemsModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.GetProductWholeSaleRequestModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.MyShoppingCartModel;
import com.renrato.gosell.ui.modules.tabs.home.model.WholesaleItem;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import retrofit2.Response;

public class ShoppingCartListingInteractorImp implements ShoppingCartListingInteractor {

    @Override
    public void loadMyShoppingCart(long shopId, final OnLoadMyShoppingCartListener listener, OnCheckWholesaleDiscountListener wholesaleListener) {
        GoSellApi.getGoSellService().getMyShopCart(shopId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<MyShoppingCartModel>>() {
                    @Override
                    public void onSuccess(Response<MyShoppingCartModel> data) {
                        // Null checks on the listener sit inside each callback, so the request is
                        // still sent with a null listener and only its outcome is dropped.
                        if (listener != null) {
                            if (data != null && data.isSuccessful()) {
                                listener.onSuccess(data.body());
                            } else {
                                // A non-2xx reply reaches the listener as its status alone; for
                                // example, a 401 arrives as the string "401" with no body.
                                listener.onError(String.valueOf(data.code()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures arrive here, and the message is the
                        // throwable's toString, which includes its class name.
                        if (listener != null) listener.onError(e.toString());
                    }
                });
    }

    @Override
    public void editCartItem(EditShoppingCartItemModel data, final OnEditShoppingCartItemListener listener) {
        // A negative model id such as -1 is set to null before sending, so the request carries no
        // model id; zero and positive ids pass through unchanged. The caller's object is changed
        // in place.
        if (data != null &&
                data.getModelId() != null && data.getModelId() < 0) {
            data.setModelId(null);
        }

        GoSellApi.getMarketService().editShoppingCartItem(data)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<MyShoppingCartModel>>() {
                    @Override
                    public void onData(Response<MyShoppingCartModel> response) {
                        if (listener != null) {
                            if (response.isSuccessful()) {
                                listener.onSuccess(response.body());
                            } else {
                                listener.onError(String.valueOf(response.code()));
                            }
                        }
                    }

                    @Override
                    public void onError(RestError e) {
                        // Failures come through BeeCowResponse already as a RestError and go to
                        // onRestError, not to onError.
                        if (listener != null) listener.onRestError(e);
                    }
                });
    }

    @Override
    public void deleteCartItem(long shopId, long modelId, final OnDeleteShoppingCartItemListener listener) {

        // Only a positive modelId selects the endpoint that takes it: modelId 57 calls
        // deleteShoppingCartItem(shopId, 57), while 0 or -1 calls deleteShoppingCartItem(shopId).
        if (modelId > 0) {
            GoSellApi.getMarketService().deleteShoppingCartItem(shopId, modelId)
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<Response<MyShoppingCartModel>>() {
                        @Override
                        public void onSuccess(Response<MyShoppingCartModel> data) {
                            if (listener != null) {
                                if (data != null && data.isSuccessful()) {
                                    listener.onSuccess(data.body());
                                } else {
                                    listener.onError(String.valueOf(data.code()));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Follows the same failure-text rule as loadMyShoppingCart: the
                            // throwable's toString.
                            if (listener != null) listener.onError(e.toString());
                        }
                    });

        } else {
            // This branch handles the result the same way as the other; only the request differs.
            GoSellApi.getMarketService().deleteShoppingCartItem(shopId)
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<Response<MyShoppingCartModel>>() {
                        @Override
                        public void onSuccess(Response<MyShoppingCartModel> data) {
                            if (listener != null){
                                if (data != null && data.isSuccessful()) {
                                    listener.onSuccess(data.body());
                                } else {
                                    listener.onError(String.valueOf(data.code()));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (listener != null) listener.onError(e.toString());
                        }
                    });
        }
    }

    @Override
    public void checkoutShoppingCart(EditShoppingCartItemsModel data, final OnCheckoutShoppingCartListener listener) {
        // Posts the full edit model to checkoutWithCouponCode, and on success the listener
        // receives the checkout response body.
        GoSellApi.getGoSellService().checkoutWithCouponCode(data)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<CheckoutResponseModel>>() {
                    @Override
                    public void onData(Response<CheckoutResponseModel> data) {
                        if (listener != null) {
                            if (data != null && data.isSuccessful()) {
                                listener.onSuccess(data.body());
                            } else {
                                // A rejected checkout arrives here as a status-code string, while
                                // errors signalled through BeeCowResponse go to onRestError.
                                listener.onError(String.valueOf(data.code()));
                            }
                        }
                    }

                    @Override
                    public void onError(RestError e) {
                        if (listener != null) listener.onRestError(e);
                    }
                });
    }

    @Override
    public void checkCouponCode(CheckCouponVM couponVM, OnCheckCouponCodeListener listener) {
        // Sends the coupon view model to checkCouponCode. An HTTP error status goes to onError,
        // and a failure from BeeCowResponse goes to onRestError, so the listener has two error
        // paths to handle.
        GoSellApi.getGoSellService().checkCouponCode(couponVM)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<CheckCouponResponseModel>>() {

                    @Override
                    public void onData(Response<CheckCouponResponseModel> data) {
                        if (listener != null) {
                            if (data != null && data.isSuccessful()) {
                                listener.onSuccess(data.body());
                            } else {
                                listener.onError(String.valueOf(data.code()));
                            }
                        }
                    }

                    @Override
                    public void onError(RestError e) {
                        if (listener != null) listener.onRestError(e);
                    }
                });
    }

    @Override
    public void checkWholesaleDiscount(long shopId, GetProductWholeSaleRequestModel model, OnCheckWholesaleDiscountListener listener) {
        // Reports through the prefixed wholesale callbacks, and the success argument is the
        // response body list exactly as parsed.
        GoSellApi.getGoSellService().checkWholesaleDiscount(shopId, model)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<List<WholesaleItem>>>() {

                    @Override
                    public void onData(Response<List<WholesaleItem>> data) {
                        if (listener != null) {
                            if (data != null && data.isSuccessful()) {
                                listener.onCheckWholeSaleSuccess(data.body());
                            } else {
                                listener.onCheckWholeSaleError(String.valueOf(data.code()));
                            }
                        }
                    }

                    @Override
                    public void onError(RestError e) {
                        if (listener != null) listener.onCheckWholeSaleRestError(e);
                    }
                });
    }
}
