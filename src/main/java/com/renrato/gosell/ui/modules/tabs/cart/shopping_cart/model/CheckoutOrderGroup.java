/*
 * Carries one order group from a checkout response, with Gson mapping JSON keys to fields through
 * SerializedName, and lets it travel between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must visit fields in exactly the same sequence: twelve single values,
 * then the seller, then the item list. A Parcel stores values by position, not by name. Android
 * rebuilds instances through CREATOR, which delegates to that constructor. The scalar fields use
 * object types such as Long, Boolean, Double and String, so a key missing from the JSON leaves
 * null rather than zero or false.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CheckoutOrderGroup implements Parcelable {
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("bcOrderGroupId")
    private Long bcOrderGroupId;
    @Expose
    @SerializedName("expired")
    private Boolean expired;
    @Expose
    @SerializedName("itemCount")
    private Long itemCount;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("statusUpdatedDate")
    private String statusUpdatedDate;
    @Expose
    @SerializedName("totalPrice")
    private Double totalPrice;
    @Expose
    @SerializedName("totalQuantity")
    private Long totalQuantity;
    @Expose
    @SerializedName("createdBy")
    private String createdBy;
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    @Expose
    @SerializedName("expirationTime")
    private String expirationTime;

    /**
     * Filled from the JSON key orderItems. The initializer matters for parceling, because the
     * Parcel constructor reads items into this existing list rather than creating a new one.
     */
    @Expose
    @SerializedName("orderItems")
    private List<CheckoutOrderGroupItem> checkoutOrderGroupItems = new ArrayList<>();

    @Expose
    @SerializedName("seller")
    private ShoppingCartSeller seller;

    /**
     * Gson and callers use this no-argument form; it leaves every field null except the empty item
     * list.
     */
    public CheckoutOrderGroup() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBcOrderGroupId() {
        return bcOrderGroupId;
    }

    public void setBcOrderGroupId(Long bcOrderGroupId) {
        this.bcOrderGroupId = bcOrderGroupId;
    }

    public Boolean getExpired() {
        return expired;
    }

    public void setExpired(Boolean expired) {
        this.expired = expired;
    }

    public Long getItemCount() {
        return itemCount;
    }

    public void setItemCount(Long itemCount) {
        this.itemCount = itemCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatusUpdatedDate() {
        return statusUpdatedDate;
    }

    public void setStatusUpdatedDate(String statusUpdatedDate) {
        this.statusUpdatedDate = statusUpdatedDate;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Long getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(Long totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public List<CheckoutOrderGroupItem> getCheckoutOrderGroupItems() {
        return checkoutOrderGroupItems;
    }

    /**
     * Replaces the list reference itself, so later changes to the caller's list show through
     * getCheckoutOrderGroupItems and through writeToParcel.
     */
    public void setCheckoutOrderGroupItems(List<CheckoutOrderGroupItem> checkoutOrderGroupItems) {
        this.checkoutOrderGroupItems = checkoutOrderGroupItems;
    }

    public ShoppingCartSeller getSeller() {
        return seller;
    }

    public void setSeller(ShoppingCartSeller seller) {
        this.seller = seller;
    }

    /**
     * Reads values back in the order writeToParcel wrote them. readValue returns Object, hence the
     * casts, and a null written by writeValue comes back as null. Swapping two reads would either
     * fail with ClassCastException or silently exchange same-typed fields, such as two of the
     * Strings.
     */
    protected CheckoutOrderGroup(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        bcOrderGroupId = (Long) in.readValue(Long.class.getClassLoader());
        expired = (Boolean) in.readValue(Boolean.class.getClassLoader());
        itemCount = (Long) in.readValue(Long.class.getClassLoader());
        status = (String) in.readValue(String.class.getClassLoader());
        type = (String) in.readValue(String.class.getClassLoader());
        statusUpdatedDate = (String) in.readValue(String.class.getClassLoader());
        totalPrice = (Double) in.readValue(Double.class.getClassLoader());
        totalQuantity = (Long) in.readValue(Long.class.getClassLoader());
        createdBy = (String) in.readValue(String.class.getClassLoader());
        createdDate = (String) in.readValue(String.class.getClassLoader());
        expirationTime = (String) in.readValue(String.class.getClassLoader());

        seller = (ShoppingCartSeller) in.readValue(ShoppingCartSeller.class.getClassLoader());
        // readList appends to the empty list the field initializer already created, so the rebuilt
        // group holds exactly the parceled items in their original order.
        in.readList(checkoutOrderGroupItems, CheckoutOrderGroupItem.class.getClassLoader());

    }

    /**
     * Any new field must be written here and read in the Parcel constructor at the same position,
     * or every value after it shifts into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(bcOrderGroupId);
        dest.writeValue(expired);
        dest.writeValue(itemCount);
        dest.writeValue(status);
        dest.writeValue(type);
        dest.writeValue(statusUpdatedDate);
        dest.writeValue(totalPrice);
        dest.writeValue(totalQuantity);
        dest.writeValue(createdBy);
        dest.writeValue(createdDate);
        dest.writeValue(expirationTime);
        dest.writeValue(seller);
        dest.writeList(checkoutOrderGroupItems);

    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray lets Android allocate a correctly typed array when several groups are unparceled
     * together.
     */
    public static final Creator<CheckoutOrderGroup> CREATOR = new Creator<CheckoutOrderGroup>() {
        @Override
        public CheckoutOrderGroup createFromParcel(Parcel in) {
            return new CheckoutOrderGroup(in);
        }

        @Override
        public CheckoutOrderGroup[] newArray(int size) {
            return new CheckoutOrderGroup[size];
        }
    };
}
