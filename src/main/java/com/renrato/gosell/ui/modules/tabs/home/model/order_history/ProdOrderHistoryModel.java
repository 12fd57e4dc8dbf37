/*
 * Product row of an order view, one per order item, set wholly by the constructor. Price, quantity
 * and ids arrive as strings, and each row copies both the order's status and its delivery order's
 * status.
 */
package com.renrato.gosell.ui.modules.tabs.home.model.order_history;

/**
 * Product row of an order: one order item, with the order's and its delivery's status, and how
 * many items the order has (0 when not counted).
 */
public class ProdOrderHistoryModel extends BaseOrderHistoryModel {
    private String itemId;
    private String name;
    private String avatarUrl;
    private String price;
    /**
     * Quantity and price are strings, so any arithmetic on them needs parsing first.
     */
    private String quantity;
    private String currency;
    private String variation;
    private String variationId;
    /**
     * Two separate statuses are kept, the order's and its delivery order's, and they are stored
     * independently.
     */
    private String orderStatus;
    private String deliveryOrderStatus;
    private int numberOfProducts;

    public ProdOrderHistoryModel(int viewType, String id, String itemId, String name, String avatarUrl, String price, String quantity,
                                 String currency, String variation, String variationId, String orderStatus, String deliveryOrderStatus,
                                 int numberOfProducts) {
        // The id passed to the base class keys the row, while itemId and variationId identify the
        // product line itself.
        super(viewType, id);
        this.itemId = itemId;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.price = price;
        this.quantity = quantity;
        this.currency = currency;
        this.variation = variation;
        this.variationId = variationId;
        this.orderStatus = orderStatus;
        this.deliveryOrderStatus = deliveryOrderStatus;
        this.numberOfProducts = numberOfProducts;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getCurrency() {
        return currency;
    }

    public String getVariation() {
        return variation;
    }

    public String getVariationId() {
        return variationId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getDeliveryOrderStatus() {
        return deliveryOrderStatus;
    }

    public int getNumberOfProducts() {
        return numberOfProducts;
    }
}
