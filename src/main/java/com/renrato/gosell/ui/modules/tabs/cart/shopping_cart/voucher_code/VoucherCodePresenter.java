/*
 * Single entry point the voucher screen uses to submit a code.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.voucher_code;

public interface VoucherCodePresenter {
    void submitVoucherCode(String couponCode);
}
