/*
 * Checkout error for an item whose stock fell short, holding both the stock left and the quantity
 * asked for.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error;

public class CheckoutErrorItemOutOfStock extends CheckoutError {
    /**
     * These fields are package-private and mutable through setters. The extractor fills both with
     * 0 when the server omits them.
     */
    long remainingQuantity;
    long quantity;

    public CheckoutErrorItemOutOfStock(long itemId, long modelId, long remainingQuantity, long quantity) {
        super(itemId, modelId);
        this.remainingQuantity = remainingQuantity;
        this.quantity = quantity;
    }

    public long getRemainingQuantity() {
        return remainingQuantity;
    }

    public void setRemainingQuantity(long remainingQuantity) {
        this.remainingQuantity = remainingQuantity;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }
}
