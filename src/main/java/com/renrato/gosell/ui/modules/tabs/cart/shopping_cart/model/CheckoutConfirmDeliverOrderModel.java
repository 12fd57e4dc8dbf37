/*
 * Describes one order inside an order-group confirmation: its id, currency, chosen delivery
 * service, fee, note and a delete flag. Gson maps each field to its @SerializedName key, and the
 * Parcelable code copies the six fields in one matching order so the object can pass between
 * Android components.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Order data fillable for confirm order group
 */
public class CheckoutConfirmDeliverOrderModel implements Parcelable {
    @Expose
    @SerializedName("bcOrderId")
    private Long bcOrderId;

    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("deliveryServiceId")
    private Long deliveryServiceId;

    /**
     * Boxed, so it is null when the JSON has no fee key and must be null-checked before unboxing.
     */
    @Expose
    @SerializedName("fee")
    private Double fee;

    @Expose
    @SerializedName("note")
    private String note;

    /**
     * Defaults to false for objects built with the no-argument constructor, so the delete key is
     * sent as false unless set; Gson keeps this default too when parsed JSON lacks the key.
     */
    @Expose
    @SerializedName("delete")
    private Boolean delete = false;

    public CheckoutConfirmDeliverOrderModel() {
    }

    /**
     * Reads in the order writeToParcel writes: order id, currency, service id, fee, note, delete.
     */
    protected CheckoutConfirmDeliverOrderModel(Parcel in) {
        bcOrderId = (Long) in.readValue(Long.class.getClassLoader());
        currency = (String) in.readValue(String.class.getClassLoader());
        deliveryServiceId = (Long) in.readValue(Long.class.getClassLoader());
        fee = (Double) in.readValue(Double.class.getClassLoader());
        note = (String) in.readValue(String.class.getClassLoader());
        // Overwrites the false default with whatever was written, including null if
        // setDelete(null) was called before parcelling.
        delete = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<CheckoutConfirmDeliverOrderModel> CREATOR = new Creator<CheckoutConfirmDeliverOrderModel>() {
        @Override
        public CheckoutConfirmDeliverOrderModel createFromParcel(Parcel in) {
            return new CheckoutConfirmDeliverOrderModel(in);
        }

        @Override
        public CheckoutConfirmDeliverOrderModel[] newArray(int size) {
            return new CheckoutConfirmDeliverOrderModel[size];
        }
    };

    public Long getBcOrderId() {
        return bcOrderId;
    }

    public void setBcOrderId(Long bcOrderId) {
        this.bcOrderId = bcOrderId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Long getDeliveryServiceId() {
        return deliveryServiceId;
    }

    public void setDeliveryServiceId(Long deliveryServiceId) {
        this.deliveryServiceId = deliveryServiceId;
    }

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Boolean getDelete() {
        return delete;
    }

    public void setDelete(Boolean delete) {
        this.delete = delete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bcOrderId);
        dest.writeValue(currency);
        dest.writeValue(deliveryServiceId);
        dest.writeValue(fee);
        dest.writeValue(note);
        dest.writeValue(delete);
    }
}
