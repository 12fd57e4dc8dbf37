/*
 * Checkout error for an item with start, end and current date strings; only the item and model ids
 * are passed on.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error;

public class CheckoutErrorItemExpireDate extends CheckoutError {
    public CheckoutErrorItemExpireDate(long itemId, long modelId, String startDate, String endDate, String nowDate) {
        super(itemId, modelId);
    }
}
