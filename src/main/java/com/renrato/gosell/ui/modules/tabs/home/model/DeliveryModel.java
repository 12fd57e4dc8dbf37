/*
 * Delivery contact and address for an order, filled by Gson from JSON and passed between
 * components as a Parcelable. All eight fields are strings written with writeString. The parcel
 * constructor reads them back in the same order, and a null field comes back as null. The getters
 * return each value unchanged.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Delivery contact and address of an order of the older order service.
 */
public class DeliveryModel implements Parcelable {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * The unit is stored apart from the street address, so any display has to join the two itself.
     */
    @Expose
    @SerializedName("unit")
    private String unit;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * The city comes both as a name and as a locationCode. Unlike AuthorModel.getCity, nothing
     * here converts the code: each is returned raw.
     */
    @Expose
    @SerializedName("cityName")
    private String cityName;
    @Expose
    @SerializedName("locationCode")
    private String locationCode;
    @Expose
    @SerializedName("postalCode")
    private String postalCode;

    /**
     * No-argument constructor for Gson; any field missing from the JSON stays null.
     */
    public DeliveryModel() {
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getUnit() {
        return unit;
    }

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Reading order must match writeToParcel exactly: swapping two lines would silently mix up
     * values, since every field is a string.
     */
    protected DeliveryModel(Parcel in) {
        name = in.readString();
        phoneNumber = in.readString();
        email = in.readString();
        unit = in.readString();
        address = in.readString();
        cityName = in.readString();
        locationCode = in.readString();
        postalCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phoneNumber);
        dest.writeString(email);
        dest.writeString(unit);
        dest.writeString(address);
        dest.writeString(cityName);
        dest.writeString(locationCode);
        dest.writeString(postalCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform calls CREATOR to rebuild a DeliveryModel through the parcel constructor.
     */
    public static final Creator<DeliveryModel> CREATOR = new Creator<DeliveryModel>() {
        @Override
        public DeliveryModel createFromParcel(Parcel in) {
            return new DeliveryModel(in);
        }

        @Override
        public DeliveryModel[] newArray(int size) {
            return new DeliveryModel[size];
        }
    };
}
