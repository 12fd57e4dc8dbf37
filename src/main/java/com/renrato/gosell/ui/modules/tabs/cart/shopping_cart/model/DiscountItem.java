/*
 * Carries one discount entry for an item and model: a promotion amount, a coupon code and type,
 * and wholesale terms with a minimum quantity. Gson maps it to JSON, and it passes between Android
 * components as a Parcelable. Every field is a boxed type, so any of them can be null. All nine go
 * through Parcel.writeValue and readValue, which tag each value with its type and bring nulls back
 * as null. The constructor and writeToParcel must keep the same field order, or values land in the
 * wrong fields or fail their casts.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountItem implements Parcelable {

    @SerializedName("itemId")
    @Expose
    private Long itemId;

    @SerializedName("modelId")
    @Expose
    private Long modelId = -1l;

    @SerializedName("promoAmount")
    @Expose
    private Double promoAmount = 0.0;

    @SerializedName("couponCode")
    @Expose
    private String couponCode;

    @SerializedName("couponType")
    @Expose
    private String couponType;

    @SerializedName("wholesaleId")
    @Expose
    private Long wholesaleId;

    @SerializedName("wholesaleType")
    @Expose
    private String wholesaleType;

    @SerializedName("wholesaleValue")
    @Expose
    private Double wholesaleValue;

    @SerializedName("minimumQuantity")
    @Expose
    private Long minimumQuantity;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public Double getPromoAmount() {
        return promoAmount;
    }

    public void setPromoAmount(Double promoAmount) {
        this.promoAmount = promoAmount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public Long getWholesaleId() {
        return wholesaleId;
    }

    public void setWholesaleId(Long wholesaleId) {
        this.wholesaleId = wholesaleId;
    }

    public String getWholesaleType() {
        return wholesaleType;
    }

    public void setWholesaleType(String wholesaleType) {
        this.wholesaleType = wholesaleType;
    }

    public Double getWholesaleValue() {
        return wholesaleValue;
    }

    public void setWholesaleValue(Double wholesaleValue) {
        this.wholesaleValue = wholesaleValue;
    }

    public Long getMinimumQuantity() {
        return minimumQuantity;
    }

    public void setMinimumQuantity(Long minimumQuantity) {
        this.minimumQuantity = minimumQuantity;
    }

    public DiscountItem() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote and replaces the -1 and 0.0 defaults with
     * whatever was written, null included. If one side were reordered, a value tagged as a String
     * could reach a Long cast here and throw ClassCastException.
     */
    protected DiscountItem(Parcel in) {
        itemId = (Long) in.readValue(Long.class.getClassLoader());
        modelId = (Long) in.readValue(Long.class.getClassLoader());
        promoAmount = (Double) in.readValue(Double.class.getClassLoader());
        couponCode = (String) in.readValue(String.class.getClassLoader());
        couponType = (String) in.readValue(String.class.getClassLoader());
        wholesaleId = (Long) in.readValue(Long.class.getClassLoader());
        wholesaleType = (String) in.readValue(String.class.getClassLoader());
        wholesaleValue = (Double) in.readValue(Double.class.getClassLoader());
        minimumQuantity = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format shared with the Parcel constructor: itemId first,
        // minimumQuantity last. A field added on one side must be added at the same position on
        // the other.
        dest.writeValue(itemId);
        dest.writeValue(modelId);
        dest.writeValue(promoAmount);
        dest.writeValue(couponCode);
        dest.writeValue(couponType);
        dest.writeValue(wholesaleId);
        dest.writeValue(wholesaleType);
        dest.writeValue(wholesaleValue);
        dest.writeValue(minimumQuantity);
    }

    public static final Parcelable.Creator<DiscountItem> CREATOR = new Parcelable.Creator<DiscountItem>() {
        @Override
        public DiscountItem createFromParcel(Parcel in) {
            return new DiscountItem(in);
        }

        @Override
        public DiscountItem[] newArray(int size) {
            return new DiscountItem[size];
        }
    };

}
