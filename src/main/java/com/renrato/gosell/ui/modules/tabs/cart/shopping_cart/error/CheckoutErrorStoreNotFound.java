/*
 * Keeps only the item id; the model id is fixed at -1.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error;

public class CheckoutErrorStoreNotFound extends CheckoutError {
    public CheckoutErrorStoreNotFound(long itemId, long storeId) {
        super(itemId,-1);
    }
}
