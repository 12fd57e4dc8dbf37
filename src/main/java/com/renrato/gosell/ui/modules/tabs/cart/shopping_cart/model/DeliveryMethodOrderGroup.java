/*
 * Holds delivery orders grouped under one provider name, as Gson reads or writes them under the
 * keys deliveryOrders and providerName. It also lets the group pass between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the two fields in the same
 * order: the list first, then the name.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeliveryMethodOrderGroup implements Parcelable {

    @SerializedName("deliveryOrders")
    @Expose
    private List<DeliveryMethodOrder> deliveryOrders = new ArrayList<>();

    @SerializedName("providerName")
    @Expose
    String providerName;

    public List<DeliveryMethodOrder> getDeliveryOrders() {
        return deliveryOrders;
    }

    public void setDeliveryOrders(List<DeliveryMethodOrder> deliveryOrders) {
        this.deliveryOrders = deliveryOrders;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public DeliveryMethodOrderGroup() {
    }

    protected DeliveryMethodOrderGroup(Parcel in) {
        // readList appends into the list made by the field initializer, which runs before this
        // body. The class loader lets Parcel find the element class while rebuilding each entry.
        in.readList(deliveryOrders, DeliveryMethodOrder.class.getClassLoader());
        providerName = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList sends each element through Parcel.writeValue, so every DeliveryMethodOrder in
        // the list must be a type Parcel can write.
        dest.writeList(deliveryOrders);
        dest.writeValue(providerName);
    }

    public static final Parcelable.Creator<DeliveryMethodOrderGroup> CREATOR = new Parcelable.Creator<DeliveryMethodOrderGroup>() {
        @Override
        public DeliveryMethodOrderGroup createFromParcel(Parcel in) {
            return new DeliveryMethodOrderGroup(in);
        }

        @Override
        public DeliveryMethodOrderGroup[] newArray(int size) {
            return new DeliveryMethodOrderGroup[size];
        }
    };
}
