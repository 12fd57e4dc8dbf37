package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a service booking request. The date is "yyyy-MM-dd"; modelId is the variation of the
 * chosen location and time slot. An unset email is left out of the JSON.
 */
public class ServiceBookingRequestModel {

    @Expose
    @SerializedName("contactName")
    private String contactName;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("itemId")
    private long itemId;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("note")
    private String note;

    @Expose
    @SerializedName("quantity")
    private int quantity;

    @Expose
    @SerializedName("modelId")
    private long modelId;

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }
}
