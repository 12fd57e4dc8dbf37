package com.renrato.gosell.ui.modules.tabs.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The deals the user has ordered, as the older order service returns them.
 */
public class ListDealOrderedModel {
    @Expose
    @SerializedName("orders")
    private List<OrderModel> orders;

    public List<OrderModel> getOrders() {
        return orders;
    }
}
