/*
 * Payment row of an order view, set once by the constructor. Unlike the product and deal rows it
 * keeps amounts as doubles, so nothing here formats them with the currency code.
 */
package com.renrato.gosell.ui.modules.tabs.home.model.order_history;

/**
 * Payment row of an order: totals, shipping fee, who delivers, the payment method and whether it
 * is paid.
 */
public class PaymentOrderHistoryModel extends BaseOrderHistoryModel {
    /**
     * totalPrice, discountAmount and shippingFee are stored separately as given; nothing here
     * subtracts the discount or adds the fee.
     */
    private double totalPrice;
    private double discountAmount;
    private double shippingFee;
    private String deliverName;
    private String method;
    private String currency;
    /**
     * Fixed at construction, so a later payment needs a new row.
     */
    private boolean paid;

    public PaymentOrderHistoryModel(int viewType, String id, double totalPrice, double discountAmount, double shippingFee, String deliverName,
                                    String method, String currency, boolean paid, boolean selfDelivery) {
        super(viewType, id);
        this.totalPrice = totalPrice;
        this.discountAmount = discountAmount;
        this.shippingFee = shippingFee;
        this.deliverName = deliverName;
        this.method = method;
        this.currency = currency;
        this.paid = paid;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public String getDeliverName() {
        return deliverName;
    }

    public String getMethod() {
        return method;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isPaid() {
        return paid;
    }
}
