/*
 * Models one delivery service, read from JSON by Gson and carried between components as a
 * Parcelable. The display helpers choose between domestic and out-of-country text by a language
 * code. They also build a readable delivery time by looking up a string resource named after the
 * time unit. writeToParcel writes the eight fields in one order, and CREATOR rebuilds an instance
 * through the setters, reading them back in that same order.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.utils.AppUtils;

public class DeliveryService implements Parcelable {

    @SuppressWarnings("unused")
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("providerName")
    @Expose
    private String providerName;
    @SerializedName("serviceName")
    @Expose
    private String serviceName;
    @SerializedName("outCountryServiceName")
    @Expose
    @SuppressWarnings("unused")
    private String outCountryServiceName;
    @SerializedName("description")
    @Expose
    @SuppressWarnings("unused")
    private String description;
    @SerializedName("outCountryDescription")
    @Expose
    @SuppressWarnings("unused")
    private String outCountryDescription;
    /**
     * Kept as text, so getDisplayDeliveryTime prints it exactly as received.
     */
    @SerializedName("deliveryTime")
    @Expose
    private String deliveryTime;
    @SerializedName("deliveryTimeUnit")
    @Expose
    private String deliveryTimeUnit;


    public Long getId() {
        return id;
    }

    @SuppressWarnings("unused")
    public void setId(Long id) {
        this.id = id;
    }

    public String getProviderName() {
        return providerName;
    }

    @SuppressWarnings("unused")
    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getServiceName() {
        return serviceName;
    }

    @SuppressWarnings("unused")
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getOutCountryServiceName() {
        return outCountryServiceName;
    }

    @SuppressWarnings("unused")
    public void setOutCountryServiceName(String outCountryServiceName) {
        this.outCountryServiceName = outCountryServiceName;
    }

    @SuppressWarnings("unused")
    public String getDescription() {
        return description;
    }

    @SuppressWarnings("unused")
    public void setDescription(String description) {
        this.description = description;
    }

    @SuppressWarnings("unused")
    public String getOutCountryDescription() {
        return outCountryDescription;
    }

    @SuppressWarnings("unused")
    public void setOutCountryDescription(String outCountryDescription) {
        this.outCountryDescription = outCountryDescription;
    }

    /**
     * CREATOR's reads must follow the write order used here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(providerName);
        dest.writeValue(serviceName);
        dest.writeValue(outCountryServiceName);
        dest.writeValue(description);
        dest.writeValue(outCountryDescription);
        dest.writeValue(deliveryTime);
        dest.writeValue(deliveryTimeUnit);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<DeliveryService> CREATOR = new Parcelable.Creator<DeliveryService>() {
        public DeliveryService createFromParcel(Parcel in) {
            // Builds the instance through the no-argument constructor and the setters instead of a
            // Parcel constructor. Each setter call consumes the next value, so the calls must stay
            // in write order.
            DeliveryService item = new DeliveryService();
            item.setId((Long) in.readValue(Long.class.getClassLoader()));
            item.setProviderName((String) in.readValue(String.class.getClassLoader()));
            item.setServiceName((String) in.readValue(String.class.getClassLoader()));
            item.setOutCountryServiceName((String) in.readValue(String.class.getClassLoader()));
            item.setDescription((String) in.readValue(String.class.getClassLoader()));
            item.setOutCountryDescription((String) in.readValue(String.class.getClassLoader()));
            item.setDeliveryTime((String) in.readValue(String.class.getClassLoader()));
            item.setDeliveryTimeUnit((String) in.readValue(String.class.getClassLoader()));
            return item;
        }

        public DeliveryService[] newArray(int size) {
            return new DeliveryService[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only a languageCode equal to "vi", in any case, selects description. Any other code,
     * including null, selects outCountryDescription, which may itself be null.
     */
    public String getDisplayDescription(String languageCode) {
        if("vi".equalsIgnoreCase(languageCode)) {
            return getDescription();
        } else {
            return getOutCountryDescription();
        }
    }

    /**
     * Uses the same choice as getDisplayDescription: "VI" returns serviceName, while "en" returns
     * outCountryServiceName.
     */
    public String getDisplayServiceName(String languageCode) {
        if("vi".equalsIgnoreCase(languageCode)) {
            return getServiceName();
        } else {
            return getOutCountryServiceName();
        }
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    @SuppressWarnings("unused")
    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeliveryTimeUnit() {
        return deliveryTimeUnit;
    }

    @SuppressWarnings("unused")
    public void setDeliveryTimeUnit(String deliveryTimeUnit) {
        this.deliveryTimeUnit = deliveryTimeUnit;
    }

    /**
     * Joins deliveryTime, a space, and the text of the string resource whose name is the
     * lower-cased unit. For example, time "3" with unit "DAY" looks up a string named "day". The
     * unit must not be null, because toLowerCase is called on it.
     */
    public String getDisplayDeliveryTime() {
        String unit = "";
        String packageName = GoSellApplication.getInstance().getPackageName();
        // getIdentifier returns 0 when the app has no string resource with that name.
        int resId = GoSellApplication.getInstance().getResources().getIdentifier(getDeliveryTimeUnit().toLowerCase(), "string", packageName);
        // With no usable id, unit stays empty and the result keeps a trailing space, for example
        // "3 ".
        if(resId > 1) {
            unit = AppUtils.getString(resId);
        }
        return getDeliveryTime() + " " + unit;
    }
}
