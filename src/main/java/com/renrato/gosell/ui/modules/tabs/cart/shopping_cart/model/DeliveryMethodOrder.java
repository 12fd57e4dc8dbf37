package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.utils.AppUtils;

/**
 * Gson model of one delivery option for an order, also passed between Android components as a
 * Parcelable. The selection flag is not serialized to JSON.
 */
public class DeliveryMethodOrder implements Parcelable {

    @SerializedName("bcOrderId")
    @Expose
    private Long bcOrderId;

    @SerializedName("weight")
    @Expose
    private Long weight;

    @SerializedName("fee")
    @Expose
    private Double fee;

    @SerializedName("feeDeduction")
    @Expose
    private Double feeDeduction;

    @SerializedName("originalFee")
    @Expose
    private Double originalFee;

    @SerializedName("freeShipping")
    @Expose
    private Boolean freeShipping;

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("delivered")
    @Expose
    private Boolean delivered;

    @SerializedName("deliveryInfo")
    @Expose
    private DeliveryInfoModel deliveryInfo;

    @SerializedName("deliveryServiceId")
    @Expose
    private Long deliveryServiceId;

    @SerializedName("providerName")
    @Expose
    private String providerName;

    @SerializedName("serviceName")
    @Expose
    private String serviceName;

    @SerializedName("deliveryTime")
    @Expose
    private Long deliveryTime;

    @SerializedName("deliveryTimeUnit")
    @Expose
    private String deliveryTimeUnit;

    /**
     * UI-only state. It carries no Gson annotations and is not written to the parcel, so it resets
     * to false after unparcelling.
     */
    private boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Long getBcOrderId() {
        return bcOrderId;
    }

    public void setBcOrderId(Long bcOrderId) {
        this.bcOrderId = bcOrderId;
    }

    public Long getWeight() {
        return weight;
    }

    public void setWeight(Long weight) {
        this.weight = weight;
    }

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public Double getFeeDeduction() {
        return feeDeduction;
    }

    public void setFeeDeduction(Double feeDeduction) {
        this.feeDeduction = feeDeduction;
    }

    public Double getOriginalFee() {
        return originalFee;
    }

    public void setOriginalFee(Double originalFee) {
        this.originalFee = originalFee;
    }

    public Boolean getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(Boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Boolean getDelivered() {
        return delivered;
    }

    public void setDelivered(Boolean delivered) {
        this.delivered = delivered;
    }

    public DeliveryInfoModel getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfoModel deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public Long getDeliveryServiceId() {
        return deliveryServiceId;
    }

    public void setDeliveryServiceId(Long deliveryServiceId) {
        this.deliveryServiceId = deliveryServiceId;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeliveryTimeUnit() {
        return deliveryTimeUnit;
    }

    public void setDeliveryTimeUnit(String deliveryTimeUnit) {
        this.deliveryTimeUnit = deliveryTimeUnit;
    }

    public DeliveryMethodOrder() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so any reordering would silently assign values to the wrong fields.
     */
    protected DeliveryMethodOrder(Parcel in) {
        bcOrderId = (Long) in.readValue(Long.class.getClassLoader());
        weight = (Long) in.readValue(Long.class.getClassLoader());
        fee = (Double) in.readValue(Double.class.getClassLoader());
        feeDeduction = (Double) in.readValue(Double.class.getClassLoader());
        originalFee = (Double) in.readValue(Double.class.getClassLoader());
        freeShipping = (Boolean) in.readValue(Boolean.class.getClassLoader());
        currency = (String) in.readValue(String.class.getClassLoader());
        delivered = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readValue can only rebuild this field if DeliveryInfoModel is a type Parcel.writeValue
        // supports, such as a Parcelable or Serializable. Otherwise writeToParcel throws at
        // runtime.
        deliveryInfo = (DeliveryInfoModel) in.readValue(DeliveryInfoModel.class.getClassLoader());
        deliveryServiceId = (Long) in.readValue(Long.class.getClassLoader());
        providerName = (String) in.readValue(String.class.getClassLoader());
        serviceName = (String) in.readValue(String.class.getClassLoader());
        deliveryTime = (Long) in.readValue(Long.class.getClassLoader());
        deliveryTimeUnit = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null boxed fields survive the round trip as
        // null.
        dest.writeValue(bcOrderId);
        dest.writeValue(weight);
        dest.writeValue(fee);
        dest.writeValue(feeDeduction);
        dest.writeValue(originalFee);
        dest.writeValue(freeShipping);
        dest.writeValue(currency);
        dest.writeValue(delivered);
        dest.writeValue(deliveryInfo);
        dest.writeValue(deliveryServiceId);
        dest.writeValue(providerName);
        dest.writeValue(serviceName);
        dest.writeValue(deliveryTime);
        dest.writeValue(deliveryTimeUnit);
    }

    public static final Parcelable.Creator<DeliveryMethodOrder> CREATOR = new Parcelable.Creator<DeliveryMethodOrder>() {
        @Override
        public DeliveryMethodOrder createFromParcel(Parcel in) {
            return new DeliveryMethodOrder(in);
        }

        @Override
        public DeliveryMethodOrder[] newArray(int size) {
            return new DeliveryMethodOrder[size];
        }
    };

    // The time unit is resolved through a string resource named after the lowercase unit.
    public String getDisplayDeliveryTime() {
        String packageName = GoSellApplication.getInstance().getPackageName();
        // A null deliveryTimeUnit gives id 0, as does a unit that no string resource matches.
        int id = getDeliveryTimeUnit() == null ? 0 : GoSellApplication.getInstance().getResources().getIdentifier(getDeliveryTimeUnit().toLowerCase(), "string", packageName);
        // A missing resource gives id 0, which falls to the empty-string branch. For example,
        // deliveryTime 3 with an unknown unit yields "3 " with a trailing space.
        String timeUnit = id > 1 ? AppUtils.getString(id) : "";
        // A null deliveryTime is concatenated as the text "null".
        return getDeliveryTime() + " " + timeUnit;
    }

}
