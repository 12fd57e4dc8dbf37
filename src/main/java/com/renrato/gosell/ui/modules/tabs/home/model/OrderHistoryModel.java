/*
 * Order summary mapped from JSON by key, holding id, status, items and delivery order;
 * OrderDetailModel and Order extend it.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A placed order as the order lists return it.
 */
public class OrderHistoryModel {
    /**
     * Boxed Long, so an absent id stays null, and unboxing it to long would throw.
     */
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Null when the key is absent; no empty list is substituted.
     */
    @Expose
    @SerializedName("orderItems")
    private List<OrderItem> orderItems;
    @Expose
    @SerializedName("deliveryOrder")
    private DeliveryOrder deliveryOrder;

    public Long getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public DeliveryOrder getDeliveryOrder() {
        return deliveryOrder;
    }
}
