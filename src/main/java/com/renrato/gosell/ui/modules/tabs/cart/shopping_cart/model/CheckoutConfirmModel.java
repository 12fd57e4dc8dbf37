/*
 * Builds the request that confirms an order group: the group id, a client type and one
 * CheckoutConfirmDeliverOrderModel per order. Gson writes the list under the JSON key orders, and
 * the Parcelable code copies the three fields in one matching order.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * OrderGroup data fillable for send request confirm order group
 */
public class CheckoutConfirmModel implements Parcelable {

    @Expose
    @SerializedName("bcOrderGroupId")
    private Long bcOrderGroupId;

    /**
     * Defaults to MOBILE for new objects; the Parcel constructor replaces it with the parcelled
     * value.
     */
    @Expose
    @SerializedName("clientType")
    private String clientType = "MOBILE";

    /**
     * Starts empty so callers can add orders through getDeliverOrders without a setter; the JSON
     * key orders differs from the field name.
     */
    @SerializedName("orders")
    @Expose
    private List<CheckoutConfirmDeliverOrderModel> deliverOrders = new ArrayList<CheckoutConfirmDeliverOrderModel>();

    public CheckoutConfirmModel() {
    }

    protected CheckoutConfirmModel(Parcel in) {
        bcOrderGroupId = (Long) in.readValue(Long.class.getClassLoader());
        clientType = (String) in.readValue(String.class.getClassLoader());
        // readList appends into the list made by the field initializer, which has already run;
        // each element is rebuilt with the delivery-order model's class loader.
        in.readList(deliverOrders, CheckoutConfirmDeliverOrderModel.class.getClassLoader());
    }

    public static final Creator<CheckoutConfirmModel> CREATOR = new Creator<CheckoutConfirmModel>() {
        @Override
        public CheckoutConfirmModel createFromParcel(Parcel in) {
            return new CheckoutConfirmModel(in);
        }

        @Override
        public CheckoutConfirmModel[] newArray(int size) {
            return new CheckoutConfirmModel[size];
        }
    };

    public Long getBcOrderGroupId() {
        return bcOrderGroupId;
    }

    public void setBcOrderGroupId(Long bcOrderGroupId) {
        this.bcOrderGroupId = bcOrderGroupId;
    }

    public List<CheckoutConfirmDeliverOrderModel> getDeliverOrders() {
        return deliverOrders;
    }

    public void setDeliverOrders(List<CheckoutConfirmDeliverOrderModel> deliverOrders) {
        this.deliverOrders = deliverOrders;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bcOrderGroupId);
        dest.writeValue(clientType);
        dest.writeList(deliverOrders);
    }
}
