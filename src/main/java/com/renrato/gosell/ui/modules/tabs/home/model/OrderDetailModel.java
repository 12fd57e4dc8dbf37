/*
 * Placed order with its detail-screen data, adding dates, notes, payment and totals to
 * OrderHistoryModel's id, status, items and delivery. Every field is mapped by @Expose and
 * @SerializedName and read through a plain getter; nothing here computes or converts.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.OrderBankInfoModel;

/**
 * A placed order with everything its detail screen shows: dates, notes, payment and totals.
 */
public class OrderDetailModel extends OrderHistoryModel {
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Kept as the raw date string; no parsing happens here.
     */
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    @Expose
    @SerializedName("statusUpdatedDate")
    private String statusUpdatedDate;
    @Expose
    @SerializedName("systemNote")
    private String systemNote;
    @Expose
    @SerializedName("sellerNote")
    private String sellerNote;
    @Expose
    @SerializedName("note")
    private String note;
    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;
    /**
     * Primitive, so an absent key reads as false, the same as unpaid.
     */
    @Expose
    @SerializedName("paid")
    private boolean paid;
    @Expose
    @SerializedName("orderBankInfo")
    private OrderBankInfoModel orderBankInfo;
    @Expose
    @SerializedName("currency")
    private String currency;
    /**
     * Primitive doubles default to 0.0 when the key is absent, so a missing total or discount
     * cannot be told apart from a real zero.
     */
    @Expose
    @SerializedName("totalPrice")
    private double totalPrice;
    @Expose
    @SerializedName("discountAmount")
    private double discountAmount;

    public String getType() {
        return type;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getStatusUpdatedDate() {
        return statusUpdatedDate;
    }

    public String getSystemNote() {
        return systemNote;
    }

    public String getSellerNote() {
        return sellerNote;
    }

    public String getNote() {
        return note;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public boolean isPaid() {
        return paid;
    }

    public OrderBankInfoModel getOrderBankInfo() {
        return orderBankInfo;
    }

    public String getCurrency() {
        return currency;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }
}
