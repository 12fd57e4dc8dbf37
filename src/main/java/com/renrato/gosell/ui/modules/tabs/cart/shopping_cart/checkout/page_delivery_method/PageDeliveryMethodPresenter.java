/*
 * Declares the single presenter entry point, which takes the checkout delivery and payment data to
 * submit.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_delivery_method;

import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutDeliveryAndPaymentInfoPostModel;

public interface PageDeliveryMethodPresenter {
    void checkoutDeliveryInfo(CheckoutDeliveryAndPaymentInfoPostModel data);
}
