/*
 * Store as a chat participant, with a display name, an avatar string and the node id that chat
 * lookups use.
 */
package com.renrato.gosell.firebase.model;

/**
 * A store as a chat participant.
 */
public class Shop {

    private String shopName;
    private String shopAvatar;
    private String shopNode;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopAvatar(String shopAvatar) {
        this.shopAvatar = shopAvatar;
    }

    public String getShopNode() {
        return shopNode;
    }
}
