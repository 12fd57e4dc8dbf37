/*
 * Groups delivery orders under a single provider name. Gson fills it from the deliveryOrders and
 * providerName keys, and it is passed between components as a Parcelable. writeToParcel writes the
 * list first and then the name, and the Parcel constructor reads them back in that same order.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeliveryOrderGroup implements Parcelable
{

    @SerializedName("deliveryOrders")
    @Expose
    private List<DeliveryOrder> deliveryOrders = null;
    @SerializedName("providerName")
    @Expose
    private String providerName;

    public DeliveryOrderGroup() { }

    protected DeliveryOrderGroup(Parcel in) {
        // A fresh list is created here because readList appends into an existing list rather than
        // returning one. Each element is rebuilt using DeliveryOrder's class loader.
        deliveryOrders = new ArrayList<>();
        in.readList(deliveryOrders, DeliveryOrder.class.getClassLoader());
        providerName = (String) in.readValue(String.class.getClassLoader());
    }

    public DeliveryOrderGroup(List<DeliveryOrder> deliveryOrders, String providerName) {
        this.deliveryOrders = deliveryOrders;
        this.providerName = providerName;
    }

    public List<DeliveryOrder> getDeliveryOrders() {
        return deliveryOrders;
    }

    public void setDeliveryOrders(List<DeliveryOrder> deliveryOrders) {
        this.deliveryOrders = deliveryOrders;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first; the Parcel constructor depends on this order.
        dest.writeList(deliveryOrders);
        dest.writeValue(providerName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DeliveryOrderGroup> CREATOR = new Parcelable.Creator<DeliveryOrderGroup>() {
        @Override
        public DeliveryOrderGroup createFromParcel(Parcel in) {
            return new DeliveryOrderGroup(in);
        }

        @Override
        public DeliveryOrderGroup[] newArray(int size) {
            return new DeliveryOrderGroup[size];
        }
    };
}
