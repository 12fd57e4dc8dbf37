/*
 * Holds the state of one row in a cart list: an int row type set at construction, plus whichever
 * of the cart item, seller, coupon, wholesale item or error applies to that row. Unlike the JSON
 * models here, it is a plain object with no Parcel or Gson support. The check flag is its only
 * linked state, and setError clears that flag whenever it attaches an error.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error.CheckoutError;
import com.renrato.gosell.ui.modules.tabs.home.model.WholesaleItem;

public class ShoppingCartListItemData {
    private int itemType;
    private CheckoutError error;
    /**
     * Rows start checked. Only setChecked, toggleCheck and setError change this flag.
     */
    private boolean isChecked = true;
    private long itemCount;
    private ShoppingCartItem cartData;
    private ShoppingCartSeller shopData;
    private boolean isLastItemOfShop = false;
    private boolean isFreeShipping = false;
    private DiscountItem couponItem;
    private WholesaleItem wholesaleItem;
    private String freeShippingContent;
    private String shopType;
    private long itemId;

    /**
     * Sets only the row type. Every other field keeps its default (null, 0 or false, with
     * isChecked true) until a setter is called.
     */
    public ShoppingCartListItemData(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getItemCount() {
        return itemCount;
    }

    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }

    public ShoppingCartSeller getShopData() {
        return shopData;
    }

    public void setShopData(ShoppingCartSeller shopData) {
        this.shopData = shopData;
    }

    public ShoppingCartItem getCartData() {
        return cartData;
    }

    public void setCartData(ShoppingCartItem cartData) {
        this.cartData = cartData;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void toggleCheck() {
        isChecked = !isChecked;
    }

    public CheckoutError getError() {
        return error;
    }

    /**
     * A non-null error forces the row unchecked. Passing null clears the error without checking
     * the row again, so after setError(e) and then setError(null) the row stays unchecked until
     * setChecked(true) or toggleCheck is called.
     */
    public void setError(CheckoutError error) {
        this.error = error;
        if (error != null) {
            isChecked = false;
        }
    }

    public boolean isLastItemOfShop() {
        return isLastItemOfShop;
    }

    public void setLastItemOfShop(boolean lastItemOfShop) {
        isLastItemOfShop = lastItemOfShop;
    }

    public boolean isFreeShipping() {
        return isFreeShipping;
    }

    public void setFreeShipping(boolean freeShipping) {
        isFreeShipping = freeShipping;
    }

    public String getFreeShippingContent() {
        return freeShippingContent;
    }

    public void setFreeShippingContent(String freeShippingContent) {
        this.freeShippingContent = freeShippingContent;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public DiscountItem getCouponItem() {
        return couponItem;
    }

    /**
     * Stores the value that getCouponItem returns.
     */
    public void setCoupon(DiscountItem couponItem) {
        this.couponItem = couponItem;
    }

    public WholesaleItem getWholesaleItem() {
        return wholesaleItem;
    }

    public void setWholesaleItem(WholesaleItem wholesaleItem) {
        this.wholesaleItem = wholesaleItem;
    }
}
