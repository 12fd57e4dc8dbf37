package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error;

import com.renrato.gosell.rest.response.RestError;

/**
 * An add-to-cart refusal: type is the server's error key, the quantity fields come with the
 * quantity-limit error, and restError carries the message to show.
 */
public class AddToCartError extends Throwable {
    private String type;
    private long itemId;
    private long modelId;
    private long quantity;
    private long minQuantity;
    private long maxQuantity;
    private RestError restError;

    public void setType(String type) {
        this.type = type;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setMinQuantity(long minQuantity) {
        this.minQuantity = minQuantity;
    }

    public long getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(long maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public RestError getRestError() {
        return restError;
    }

    public void setRestError(RestError restError) {
        this.restError = restError;
    }
}
