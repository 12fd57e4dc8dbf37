/*
 * A read-only model of one seller's order, filled by Gson from the fields marked @Expose and
 * handed out unchanged by the getters. The fields use boxed types such as Long and Boolean, so a
 * key missing from the JSON leaves null instead of 0 or false, and callers must check before
 * unboxing. Nested models carry the seller, the delivery address, the items, two kinds of
 * discounts and the delivery plans.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One seller's order as the delivery-info and confirm calls return it: items, discounts, the
 * delivery plans offered (deliveryOrderGroups) and, once confirmed, the chosen one (deliveryOrder).
 */
public class UpdateDeliveryInfoOrder {
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("currency")
    private String currency;
    /**
     * Null when the response has no itemCount, so unboxing it into a long can throw.
     */
    @Expose
    @SerializedName("itemCount")
    private Long itemCount;
    @Expose
    @SerializedName("note")
    private String note;
    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;
    /**
     * Boolean, not boolean: if the key is absent, `if (order.getFreeShipping())` throws a
     * NullPointerException.
     */
    @Expose
    @SerializedName("freeShipping")
    private Boolean freeShipping;
    @Expose
    @SerializedName("seller")
    private ShoppingCartSeller seller;
    @Expose
    @SerializedName("deliveryInfo")
    private DeliveryInfoModel deliveryInfo;
    @Expose
    @SerializedName("orderItems")
    private List<UpdateDeliveryInfoOrderItem> orderItems;
    /**
     * Coupons and wholesale discounts are both DiscountItem lists, so only the list they come from
     * tells them apart.
     */
    @Expose
    @SerializedName("gsOrderCoupons")
    private List<DiscountItem> gsOrderCoupons;
    @Expose
    @SerializedName("gsOrderWholesales")
    private List<DiscountItem> gsOrderWholesales;
    /**
     * The plans on offer; the plan actually chosen arrives separately in deliveryOrder, which
     * stays null until there is one.
     */
    @Expose
    @SerializedName("deliveryOrderGroups")
    private List<DeliveryMethodOrderGroup> deliveryOrderGroups;
    @Expose
    @SerializedName("deliveryOrder")
    private DeliveryMethodOrder deliveryOrder;
    @Expose
    @SerializedName("orderBankInfo")
    private OrderBankInfoModel orderBankInfo;

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCurrency() {
        return currency;
    }

    public Long getItemCount() {
        return itemCount;
    }

    public String getNote() {
        return note;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Boolean getFreeShipping() {
        return freeShipping;
    }

    public ShoppingCartSeller getSeller() {
        return seller;
    }

    public DeliveryInfoModel getDeliveryInfo() {
        return deliveryInfo;
    }

    /**
     * Returns the deserialised list itself, not a copy, so any change the caller makes alters this
     * order; it is null when the key is absent.
     */
    public List<UpdateDeliveryInfoOrderItem> getOrderItems() {
        return orderItems;
    }

    public List<DiscountItem> getGsOrderCoupons() {
        return gsOrderCoupons;
    }

    public List<DiscountItem> getGsOrderWholesales() {
        return gsOrderWholesales;
    }

    public List<DeliveryMethodOrderGroup> getDeliveryOrderGroups() {
        return deliveryOrderGroups;
    }

    public DeliveryMethodOrder getDeliveryOrder() {
        return deliveryOrder;
    }

    public OrderBankInfoModel getOrderBankInfo() {
        return orderBankInfo;
    }
}
