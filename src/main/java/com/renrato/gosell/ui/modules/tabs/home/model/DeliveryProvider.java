/*
 * Describes a delivery provider by its name and its allowed locations, filled by Gson and carried
 * as a Parcelable. Two helpers read those fields. The name is parcelled before the list, which
 * matches the read order in the Parcel constructor.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeliveryProvider implements Parcelable {

    @SuppressWarnings("unused")
    @SerializedName("providerName")
    @Expose
    private String providerName;
    @SerializedName("allowedLocations")
    @Expose
    private List<String> allowedLocations = null;

    public DeliveryProvider() { }

    protected DeliveryProvider(Parcel in) {
        providerName = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so one is created first; String's loader is enough for
        // string elements.
        allowedLocations = new ArrayList<>();
        in.readList(allowedLocations, String.class.getClassLoader());
    }

    public String getProviderName() {
        return providerName;
    }

    @SuppressWarnings("unused")
    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public List<String> getAllowedLocations() {
        return allowedLocations;
    }

    @SuppressWarnings("unused")
    public void setAllowedLocations(List<String> allowedLocations) {
        this.allowedLocations = allowedLocations;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(providerName);
        dest.writeList(allowedLocations);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<DeliveryProvider> CREATOR = new Parcelable.Creator<DeliveryProvider>() {
        public DeliveryProvider createFromParcel(Parcel in) {
            return new DeliveryProvider(in);
        }

        public DeliveryProvider[] newArray(int size) {
            return new DeliveryProvider[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The match ignores case, so "SelfDelivery" and "SELFDELIVERY" both return true. A null
     * providerName throws NullPointerException.
     */
    public boolean isSelfdelivery() {
        return (getProviderName().equalsIgnoreCase("selfdelivery"));
    }

    /**
     * Returns the first allowed location, or an empty string when the list is null or empty; for
     * example, ["A", "B"] gives "A".
     */
    public String getAllowedLocation() {
        if (getAllowedLocations() != null && getAllowedLocations().size() > 0) {
            return getAllowedLocations().get(0);
        }
        return "";
    }
}
