/*
 * Builds the request body for a coupon check: callers set the coupon, language key, platform,
 * store id and cart item ids, and Gson writes each field under its @SerializedName key. The same
 * object can be handed between Android components as a Parcelable, with writeToParcel and the
 * Parcel constructor keeping one field order.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * model to post when checking check coupon
 */
public class CheckCouponVM implements Parcelable {
    @Expose
    @SerializedName("coupon")
    private String coupon;

    @Expose
    @SerializedName("langKey")
    private String langKey;

    @Expose
    @SerializedName("platform")
    private String platform;

    /**
     * Starts as an empty list, so a request with no ids set serializes as an empty array;
     * setShopCartItemIdList replaces the list itself rather than copying it.
     */
    @Expose
    @SerializedName("shopCartItemIdList")
    private List<Long> shopCartItemIdList = new ArrayList<Long>();

    @Expose
    @SerializedName("storeId")
    private Long storeId;

    public CheckCouponVM() {
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getLangKey() {
        return langKey;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public List<Long> getShopCartItemIdList() {
        return shopCartItemIdList;
    }

    public void setShopCartItemIdList(List<Long> shopCartItemIdList) {
        this.shopCartItemIdList = shopCartItemIdList;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * Reads must follow the order writeToParcel uses: coupon, langKey, platform, item ids,
     * storeId.
     */
    protected CheckCouponVM(Parcel in) {
        coupon = (String) in.readValue(String.class.getClassLoader());
        langKey = (String) in.readValue(String.class.getClassLoader());
        platform = (String) in.readValue(String.class.getClassLoader());
        // Field initializers run before this body, so readList appends into the empty list made at
        // declaration and needs no allocation here.
        in.readList(shopCartItemIdList, Long.class.getClassLoader());
        storeId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(coupon);
        dest.writeValue(langKey);
        dest.writeValue(platform);
        dest.writeList(shopCartItemIdList);
        dest.writeValue(storeId);
    }

    public static final Parcelable.Creator<CheckCouponVM> CREATOR = new Parcelable.Creator<CheckCouponVM>() {
        @Override
        public CheckCouponVM createFromParcel(Parcel in) {
            return new CheckCouponVM(in);
        }

        @Override
        public CheckCouponVM[] newArray(int size) {
            return new CheckCouponVM[size];
        }
    };
}
