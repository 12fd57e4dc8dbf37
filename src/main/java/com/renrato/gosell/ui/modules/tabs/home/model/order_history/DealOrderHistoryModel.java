/*
 * Deal row of an order view, set once by its one constructor; every value arrives as a display
 * string, and the base row is keyed by the item id.
 */
package com.renrato.gosell.ui.modules.tabs.home.model.order_history;

/**
 * Deal (voucher) row of an order. The row is keyed by the deal's item id, which a tap opens.
 */
public class DealOrderHistoryModel extends BaseOrderHistoryModel {
    private String name;
    private String status;
    private String avatarUrl;
    private String code;
    /**
     * Price and quantity are kept as the strings given; nothing here formats or adds them up.
     */
    private String price;
    private String quantity;
    private String expirationTime;
    private String currency;

    public DealOrderHistoryModel(int viewType, String orderId, String itemId, String name, String status, String avatarUrl, String code,
                                 String price, String quantity, String expirationTime, String currency) {
        // The deal's item id, not an order id, becomes the row key passed to the base class.
        super(viewType, itemId);
        this.name = name;
        this.status = status;
        this.avatarUrl = avatarUrl;
        this.code = code;
        this.price = price;
        this.quantity = quantity;
        this.expirationTime = expirationTime;
        this.currency = currency;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCode() {
        return code;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getCurrency() {
        return currency;
    }
}
