package com.renrato.gosell.ui.modules.tabs.home.model.order_history;

import com.renrato.gosell.ui.general.model.AmazonImageModel;

/**
 * Shop row of an order, keyed by the shop's user id so a tap can open a chat with it.
 */
public class ShopOrderHistoryModel extends BaseOrderHistoryModel {
    private String name;
    private AmazonImageModel avatarUrl;

    public ShopOrderHistoryModel(int viewType, String id, String name, AmazonImageModel avatarUrl) {
        super(viewType, id);
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public String getName() {
        return name;
    }

    public AmazonImageModel getAvatarUrl() {
        return avatarUrl;
    }
}
