/*
 * Gson maps each exposed field to the JSON key named in its annotation, and the model also travels
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * same eleven fields in one fixed order, so adding, removing or moving a field means changing both
 * lists the same way. writeValue tags each value with its type, so null strings and a null
 * districtId survive a round trip.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where and to whom an order is delivered: contact, address and the city/district/ward picked.
 */
public class DeliveryInfoModel implements Parcelable {
    @Expose
    @SerializedName("contactName")
    private String contactName;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("locationCode")
    private String locationCode;
    @Expose
    @SerializedName("cityName")
    private String cityName;
    /**
     * Boxed so it can stay null when the JSON lacks it or before setDistrictId runs; unboxing a
     * null getDistrictId result into an int throws NullPointerException.
     */
    @Expose
    @SerializedName("districtId")
    private Integer districtId;
    @Expose
    @SerializedName("districtCode")
    private String districtCode;
    @Expose
    @SerializedName("districtName")
    private String districtName;
    @Expose
    @SerializedName("wardCode")
    private String wardCode;
    @Expose
    @SerializedName("wardName")
    private String wardName;

    /**
     * Gson uses this no-arg constructor when it builds the model, so any key missing from the JSON
     * leaves its field null.
     */
    public DeliveryInfoModel() {
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    /**
     * Takes a primitive int, so once set, the id cannot be reset to null through this setter.
     */
    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getWardCode() {
        return wardCode;
    }

    public void setWardCode(String wardCode) {
        this.wardCode = wardCode;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    /**
     * The reads must follow writeToParcel exactly; swapping two reads of the same type would
     * silently swap those values, for example contactName and phoneNumber.
     */
    protected DeliveryInfoModel(Parcel in) {
        contactName = (String) in.readValue(String.class.getClassLoader());
        phoneNumber = (String) in.readValue(String.class.getClassLoader());
        email = (String) in.readValue(String.class.getClassLoader());
        address = (String) in.readValue(String.class.getClassLoader());
        locationCode = (String) in.readValue(String.class.getClassLoader());
        cityName = (String) in.readValue(String.class.getClassLoader());
        // The cast holds because writeValue wrote either an Integer or a null marker at this
        // position.
        districtId = (Integer) in.readValue(Integer.class.getClassLoader());
        districtCode = (String) in.readValue(String.class.getClassLoader());
        districtName = (String) in.readValue(String.class.getClassLoader());
        wardCode = (String) in.readValue(String.class.getClassLoader());
        wardName = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(contactName);
        dest.writeValue(phoneNumber);
        dest.writeValue(email);
        dest.writeValue(address);
        dest.writeValue(locationCode);
        dest.writeValue(cityName);
        dest.writeValue(districtId);
        dest.writeValue(districtCode);
        dest.writeValue(districtName);
        dest.writeValue(wardCode);
        dest.writeValue(wardName);
    }

    @Override
    public int describeContents() {
        // Zero, since the model holds no file descriptors.
        return 0;
    }

    /**
     * Parcel calls this by reflection to rebuild the model with the protected constructor;
     * newArray lets it create typed arrays.
     */
    public static final Creator<DeliveryInfoModel> CREATOR = new Creator<DeliveryInfoModel>() {
        @Override
        public DeliveryInfoModel createFromParcel(Parcel in) {
            return new DeliveryInfoModel(in);
        }

        @Override
        public DeliveryInfoModel[] newArray(int size) {
            return new DeliveryInfoModel[size];
        }
    };
}
