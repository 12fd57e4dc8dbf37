/*
 * Declares the confirmation page's actions: confirming a CheckoutConfirmModel by COD, bank
 * transfer or online payment, and finishing an online payment by its id.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_confirmation;

import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutConfirmModel;

public interface PageConfirmationPresenter {
    void checkoutConfirmCod(CheckoutConfirmModel model);
    void checkoutConfirmBankTransfer(CheckoutConfirmModel model);
    void checkoutConfirmOnline(CheckoutConfirmModel model);

    void finisOnlinePayment(String paymentId);
}
