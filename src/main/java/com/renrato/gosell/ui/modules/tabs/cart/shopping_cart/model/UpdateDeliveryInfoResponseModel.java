/*
 * The top-level checkout group from the delivery-info, confirm and finish calls: totals, payment
 * state and the per-seller orders. Gson fills the @Expose fields. Boxed types leave null for any
 * key the server omits. totalFreeship has no annotations and is written here only through its
 * setter.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A checkout group as the delivery-info, confirm and finish calls return it, with its orders.
 * totalFreeship is not sent by the server: it is the free-shipping count fetched afterwards.
 */
public class UpdateDeliveryInfoResponseModel {
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;
    @Expose
    @SerializedName("currency")
    private String currency;
    /**
     * Double, so the total is a floating-point value and is null when absent.
     */
    @Expose
    @SerializedName("totalPrice")
    private Double totalPrice;
    @Expose
    @SerializedName("totalQuantity")
    private Long totalQuantity;
    /**
     * Integer; null when the response omits it.
     */
    @Expose
    @SerializedName("earnBcoin")
    private Integer earnBcoin;
    @Expose
    @SerializedName("paid")
    private Boolean paid;
    @Expose
    @SerializedName("orders")
    private List<UpdateDeliveryInfoOrder> orders;

    /**
     * Primitive int, so it reads 0 until setTotalFreeship is called.
     */
    private int totalFreeship;

    public UpdateDeliveryInfoResponseModel() {
    }

    public Long getId() {
        return id;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public Long getTotalQuantity() {
        return totalQuantity;
    }

    public Integer getEarnBcoin() {
        return earnBcoin;
    }

    public Boolean getPaid() {
        return paid;
    }

    public List<UpdateDeliveryInfoOrder> getOrders() {
        return orders;
    }

    public void setTotalFreeship(int totalFreeship) {
        this.totalFreeship = totalFreeship;
    }
}
