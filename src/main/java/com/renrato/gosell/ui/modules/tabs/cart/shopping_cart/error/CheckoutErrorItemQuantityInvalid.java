/*
 * Checkout error that keeps the requested quantity and the allowed minimum and maximum, alongside
 * the item and model ids held by CheckoutError. The constructor stores the three values as given,
 * without checking their order or range.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error;

public class CheckoutErrorItemQuantityInvalid extends CheckoutError {
    long quantity;
    long minQuantity;
    long maxQuantity;

    public CheckoutErrorItemQuantityInvalid(long itemId, long modelId, long quantity, long minQuantity, long maxQuantity) {
        super(itemId, modelId);
        this.quantity = quantity;
        this.minQuantity = minQuantity;
        this.maxQuantity = maxQuantity;
    }

    public long getQuantity() {
        return quantity;
    }

    public long getMinQuantity() {
        return minQuantity;
    }

    public long getMaxQuantity() {
        return maxQuantity;
    }
}
