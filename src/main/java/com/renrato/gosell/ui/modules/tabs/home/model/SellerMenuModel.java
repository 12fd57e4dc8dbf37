package com.renrato.gosell.ui.modules.tabs.home.model;

/**
 * A menu of the seller, such as the "Top Menu".
 */
public class SellerMenuModel {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
