/*
 * Marks an item reported as not found at checkout; it adds nothing beyond the base ids.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error;

public class CheckoutErrorItemNotFound extends CheckoutError {
    public CheckoutErrorItemNotFound(long itemId, long modelId) {
        super(itemId, modelId);
    }
}
