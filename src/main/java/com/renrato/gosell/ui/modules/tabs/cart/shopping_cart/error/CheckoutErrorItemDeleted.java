/*
 * Checkout error for a deleted item; only the item and model ids are passed on to CheckoutError.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error;

public class CheckoutErrorItemDeleted extends CheckoutError {
    public CheckoutErrorItemDeleted(long itemId, long modelId, boolean deleted) {
        super(itemId, modelId);
    }
}
