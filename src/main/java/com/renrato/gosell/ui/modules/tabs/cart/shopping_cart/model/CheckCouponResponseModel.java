/*
 * Carries the answer to a coupon check, filled from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor copy the same five fields
 * in the same order, so they must change together. Nothing here checks couponType against the
 * three string constants, so any type string passes through unchanged.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * model check coupon response
 */
public class CheckCouponResponseModel implements Parcelable {
    public final static String COUPON_TYPE_PERCENTAGE = "PERCENTAGE";
    public final static String COUPON_TYPE_FIXED_AMOUNT = "FIXED_AMOUNT";
    public final static String COUPON_TYPE_FREE_SHIPPING = "FREE_SHIPPING";

    @SerializedName("couponCode")
    @Expose
    private String couponCode;
    @SerializedName("couponId")
    @Expose
    private Long couponId;
    /**
     * Starts as null, so the getter returns null when the JSON has no couponItems key.
     */
    @SerializedName("couponItems")
    @Expose
    private List<DiscountItem> couponItems = null;
    @SerializedName("couponType")
    @Expose
    private String couponType;
    /**
     * Boxed, so it is null when the JSON has no freeShipping key, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("freeShipping")
    @Expose
    private Boolean freeShipping;

    public CheckCouponResponseModel() {
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public List<DiscountItem> getCouponItems() {
        return couponItems;
    }

    public void setCouponItems(List<DiscountItem> couponItems) {
        this.couponItems = couponItems;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public Boolean getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(Boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    /**
     * Reads in the exact order writeToParcel writes; swapping two steps would put data in the
     * wrong field or fail a cast.
     */
    protected CheckCouponResponseModel(Parcel in) {
        couponCode = (String) in.readValue(String.class.getClassLoader());
        couponId = (Long) in.readValue(Long.class.getClassLoader());
        // readList appends into an existing list, so one is made first; a null list written by
        // writeList comes back empty, not null.
        couponItems = new ArrayList<>();
        in.readList(couponItems, DiscountItem.class.getClassLoader());
        couponType = (String) in.readValue(String.class.getClassLoader());
        freeShipping = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(couponCode);
        dest.writeValue(couponId);
        dest.writeList(couponItems);
        dest.writeValue(couponType);
        dest.writeValue(freeShipping);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object from
     * a Parcel.
     */
    public static final Parcelable.Creator<CheckCouponResponseModel> CREATOR = new Parcelable.Creator<CheckCouponResponseModel>() {
        @Override
        public CheckCouponResponseModel createFromParcel(Parcel in) {
            return new CheckCouponResponseModel(in);
        }

        @Override
        public CheckCouponResponseModel[] newArray(int size) {
            return new CheckCouponResponseModel[size];
        }
    };
}
