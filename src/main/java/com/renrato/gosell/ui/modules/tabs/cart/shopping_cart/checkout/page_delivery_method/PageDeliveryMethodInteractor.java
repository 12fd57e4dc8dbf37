/*
 * Declares the asynchronous call that submits delivery info at checkout. The result comes back
 * through the nested listener, either as the updated delivery response or as a REST error, not as
 * a return value.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_delivery_method;

import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutDeliveryAndPaymentInfoPostModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;

public interface PageDeliveryMethodInteractor {

    interface OnCheckoutDeliveryInfoListener {
        void onSuccess(UpdateDeliveryInfoResponseModel data);
        void onRestError(RestError error);
    }

    void checkoutDeliveryInfo(CheckoutDeliveryAndPaymentInfoPostModel data, OnCheckoutDeliveryInfoListener listener);
}
