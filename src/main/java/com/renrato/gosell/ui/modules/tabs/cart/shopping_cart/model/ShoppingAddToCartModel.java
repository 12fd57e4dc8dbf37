package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Cart summary returned by add-to-cart and the cart-info call: the number of items in the cart.
 */
public class ShoppingAddToCartModel {
    @Expose
    @SerializedName("itemCount")
    private int itemCount;

    public int getItemCount() {
        return itemCount;
    }
}
