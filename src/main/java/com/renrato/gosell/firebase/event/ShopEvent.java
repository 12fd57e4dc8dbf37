/*
 * Carries one shop, in a final field that is set in the constructor.
 */
package com.renrato.gosell.firebase.event;

import com.renrato.gosell.firebase.model.Shop;

public class ShopEvent {

    private final Shop shop;

    public ShopEvent(Shop shop) {
        this.shop = shop;
    }

    public Shop getShop() {
        return shop;
    }
}
