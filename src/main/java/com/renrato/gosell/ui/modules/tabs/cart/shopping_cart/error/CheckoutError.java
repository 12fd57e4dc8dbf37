/*
 * Base record for one problem found at checkout, identified by item and model id or, for general
 * errors, by a message.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error;

public class CheckoutError {
    private long itemId;

    private long modelId;

    private String message;

    /**
     * Message-only errors leave both ids at 0.
     */
    public CheckoutError(String message) {
        this.message = message;
    }

    public CheckoutError(long itemId, long modelId) {
        this.itemId = itemId;
        this.modelId = modelId;
    }

    public long getItemId() {
        return itemId;
    }

    public long getModelId() {
        return modelId;
    }
}
