/*
 * Callbacks that the delivery-method presenter calls: a loading toggle, and one success and one
 * failure result for the delivery checkout request.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_delivery_method;

import com.renrato.gosell.mvp.MvpView;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;

public interface PageDeliveryMethodView extends MvpView {

    void showLoading(boolean isShow);

    void checkoutDeliveryInfoSuccess(UpdateDeliveryInfoResponseModel updateDeliveryInfoResponse);
    void checkoutDeliveryInfoFailed(RestError error);
}
