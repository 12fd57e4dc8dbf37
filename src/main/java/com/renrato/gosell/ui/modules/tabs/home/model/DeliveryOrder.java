/*
 * Holds one delivery order as read from JSON by Gson and lets it travel between Android components
 * as a Parcelable. Gson fills the fields from the keys named in each @SerializedName, and the
 * getters and setters give plain access afterward. writeToParcel pushes all 27 fields with
 * writeValue in declaration order. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two lists must always change together. The nested DeliveryInfo
 * and PickUpAddress objects go through the same writeValue and readValue path as the plain values.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryOrder implements Parcelable
{

    @SerializedName("bcOrderId")
    @Expose
    private long bcOrderId;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    /**
     * Dates are kept as the raw strings from the JSON; nothing in this class parses them or checks
     * their format.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Nested object that Gson builds from the deliveryInfo JSON object; it stays null when the key
     * is absent.
     */
    @SerializedName("deliveryInfo")
    @Expose
    private DeliveryInfo deliveryInfo;
    @SerializedName("deliveryServiceId")
    @Expose
    private long deliveryServiceId;
    /**
     * A plain number whose meaning depends on deliveryTimeUnit. The two are stored and parcelled
     * separately, whereas DeliveryService keeps its time as a String.
     */
    @SerializedName("deliveryTime")
    @Expose
    private long deliveryTime;
    @SerializedName("deliveryTimeUnit")
    @Expose
    private String deliveryTimeUnit;
    /**
     * The three money amounts are doubles, so they are parcelled as Double values and unboxed
     * again in the Parcel constructor.
     */
    @SerializedName("fee")
    @Expose
    private double fee;
    @SerializedName("feeDeduction")
    @Expose
    private double feeDeduction;
    @SerializedName("originalFee")
    @Expose
    private double originalFee;
    /**
     * Primitive boolean, so a missing JSON key reads as false rather than null.
     */
    @SerializedName("freeShipping")
    @Expose
    private boolean freeShipping;
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("lastModifiedBy")
    @Expose
    private String lastModifiedBy;
    @SerializedName("lastModifiedDate")
    @Expose
    private String lastModifiedDate;
    @SerializedName("noteFromSeller")
    @Expose
    private String noteFromSeller;
    @SerializedName("pickUpAddress")
    @Expose
    private PickUpAddress pickUpAddress;
    @SerializedName("providerName")
    @Expose
    private String providerName;
    @SerializedName("providerNameInCountry")
    @Expose
    private String providerNameInCountry;
    @SerializedName("providerNameOutCountry")
    @Expose
    private String providerNameOutCountry;
    @SerializedName("serviceName")
    @Expose
    private String serviceName;
    @SerializedName("serviceNameInCountry")
    @Expose
    private String serviceNameInCountry;
    @SerializedName("serviceNameOutCountry")
    @Expose
    private String serviceNameOutCountry;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("statusUpdatedDate")
    @Expose
    private String statusUpdatedDate;
    @SerializedName("trackingCode")
    @Expose
    private String trackingCode;
    /**
     * Written last by writeToParcel, so it is also the last value the Parcel constructor reads.
     */
    @SerializedName("weight")
    @Expose
    private long weight;

    /**
     * Rebuilds an order from a Parcel written by writeToParcel. Each readValue returns the next
     * type-tagged value, so the reads must match the writes one for one and in the same order. One
     * read too many or too few shifts every later field onto the wrong data, and the casts can
     * then throw ClassCastException.
     */
    protected DeliveryOrder(Parcel in) {
        // writeValue boxed the long as a Long, and the cast unboxes it again.
        // long.class.getClassLoader() is null for a primitive class, which is enough for built-in
        // types such as Long and String.
        bcOrderId = (long) in.readValue(long.class.getClassLoader());
        createdBy = (String) in.readValue(String.class.getClassLoader());
        createdDate = (String) in.readValue(String.class.getClassLoader());
        currency = (String) in.readValue(String.class.getClassLoader());
        // Passes DeliveryInfo's class loader so readValue can rebuild the nested object; a null
        // written by writeToParcel comes back as null.
        deliveryInfo = (DeliveryInfo) in.readValue(DeliveryInfo.class.getClassLoader());
        deliveryServiceId = (long) in.readValue(long.class.getClassLoader());
        deliveryTime = (long) in.readValue(long.class.getClassLoader());
        deliveryTimeUnit = (String) in.readValue(String.class.getClassLoader());
        fee = (double) in.readValue(double.class.getClassLoader());
        feeDeduction = (double) in.readValue(double.class.getClassLoader());
        originalFee = (double) in.readValue(double.class.getClassLoader());
        // Read between originalFee and id to mirror the write order, not the order of the
        // all-fields constructor's parameters.
        freeShipping = (boolean) in.readValue(boolean.class.getClassLoader());
        id = (long) in.readValue(long.class.getClassLoader());
        lastModifiedBy = (String) in.readValue(String.class.getClassLoader());
        lastModifiedDate = (String) in.readValue(String.class.getClassLoader());
        noteFromSeller = (String) in.readValue(String.class.getClassLoader());
        // As with deliveryInfo, the nested object needs its own class's loader to be rebuilt.
        pickUpAddress = (PickUpAddress) in.readValue(PickUpAddress.class.getClassLoader());
        providerName = (String) in.readValue(String.class.getClassLoader());
        providerNameInCountry = (String) in.readValue(String.class.getClassLoader());
        providerNameOutCountry = (String) in.readValue(String.class.getClassLoader());
        serviceName = (String) in.readValue(String.class.getClassLoader());
        serviceNameInCountry = (String) in.readValue(String.class.getClassLoader());
        serviceNameOutCountry = (String) in.readValue(String.class.getClassLoader());
        status = (String) in.readValue(String.class.getClassLoader());
        statusUpdatedDate = (String) in.readValue(String.class.getClassLoader());
        trackingCode = (String) in.readValue(String.class.getClassLoader());
        weight = (long) in.readValue(long.class.getClassLoader());
    }

    /**
     * Creates an empty order whose fields hold Java defaults (null references, 0 numbers, false),
     * ready for Gson or for callers to fill through the setters.
     */
    public DeliveryOrder() {

    }

    /**
     * Sets every field except feeDeduction, originalFee and freeShipping. Those keep 0.0, 0.0 and
     * false until their setters are called.
     */
    public DeliveryOrder(long bcOrderId,
                         String createdBy, String createdDate,
                         String currency,
                         DeliveryInfo deliveryInfo,
                         long deliveryServiceId, long deliveryTime, String deliveryTimeUnit, long fee, long id, String lastModifiedBy,
                         String lastModifiedDate, String noteFromSeller, PickUpAddress pickUpAddress, String providerName, String providerNameInCountry,
                         String providerNameOutCountry, String serviceName, String serviceNameInCountry, String serviceNameOutCountry, String status,
                         String statusUpdatedDate, String trackingCode, long weight) {
        this.bcOrderId = bcOrderId;
        this.createdBy = createdBy;
        this.createdDate = createdDate;
        this.currency = currency;
        this.deliveryInfo = deliveryInfo;
        this.deliveryServiceId = deliveryServiceId;
        this.deliveryTime = deliveryTime;
        this.deliveryTimeUnit = deliveryTimeUnit;
        // fee arrives as a long and widens to double, so 25000 is stored as 25000.0.
        this.fee = fee;
        this.id = id;
        this.lastModifiedBy = lastModifiedBy;
        this.lastModifiedDate = lastModifiedDate;
        this.noteFromSeller = noteFromSeller;
        this.pickUpAddress = pickUpAddress;
        this.providerName = providerName;
        this.providerNameInCountry = providerNameInCountry;
        this.providerNameOutCountry = providerNameOutCountry;
        this.serviceName = serviceName;
        this.serviceNameInCountry = serviceNameInCountry;
        this.serviceNameOutCountry = serviceNameOutCountry;
        this.status = status;
        this.statusUpdatedDate = statusUpdatedDate;
        this.trackingCode = trackingCode;
        this.weight = weight;
    }

    public long getBcOrderId() {
        return bcOrderId;
    }

    public void setBcOrderId(long bcOrderId) {
        this.bcOrderId = bcOrderId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public long getDeliveryServiceId() {
        return deliveryServiceId;
    }

    public void setDeliveryServiceId(long deliveryServiceId) {
        this.deliveryServiceId = deliveryServiceId;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeliveryTimeUnit() {
        return deliveryTimeUnit;
    }

    public void setDeliveryTimeUnit(String deliveryTimeUnit) {
        this.deliveryTimeUnit = deliveryTimeUnit;
    }

    /**
     * Returns the double set by Gson or setFee, or the widened long passed to the all-fields
     * constructor.
     */
    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getFeeDeduction() {
        return feeDeduction;
    }

    public void setFeeDeduction(double feeDeduction) {
        this.feeDeduction = feeDeduction;
    }

    public double getOriginalFee() {
        return originalFee;
    }

    public void setOriginalFee(double originalFee) {
        this.originalFee = originalFee;
    }

    public boolean isFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getNoteFromSeller() {
        return noteFromSeller;
    }

    public void setNoteFromSeller(String noteFromSeller) {
        this.noteFromSeller = noteFromSeller;
    }

    public PickUpAddress getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(PickUpAddress pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderNameInCountry() {
        return providerNameInCountry;
    }

    public void setProviderNameInCountry(String providerNameInCountry) {
        this.providerNameInCountry = providerNameInCountry;
    }

    public String getProviderNameOutCountry() {
        return providerNameOutCountry;
    }

    public void setProviderNameOutCountry(String providerNameOutCountry) {
        this.providerNameOutCountry = providerNameOutCountry;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceNameInCountry() {
        return serviceNameInCountry;
    }

    public void setServiceNameInCountry(String serviceNameInCountry) {
        this.serviceNameInCountry = serviceNameInCountry;
    }

    public String getServiceNameOutCountry() {
        return serviceNameOutCountry;
    }

    public void setServiceNameOutCountry(String serviceNameOutCountry) {
        this.serviceNameOutCountry = serviceNameOutCountry;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusUpdatedDate() {
        return statusUpdatedDate;
    }

    public void setStatusUpdatedDate(String statusUpdatedDate) {
        this.statusUpdatedDate = statusUpdatedDate;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public long getWeight() {
        return weight;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    /**
     * Writes each field as a type-tagged value so readValue can restore it; primitives are boxed
     * first. The order here is the contract the Parcel constructor reads against.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bcOrderId);
        dest.writeValue(createdBy);
        dest.writeValue(createdDate);
        dest.writeValue(currency);
        // The nested objects also go through writeValue, so their types must be ones Parcel can
        // write. The matching reads supply their class loaders.
        dest.writeValue(deliveryInfo);
        dest.writeValue(deliveryServiceId);
        dest.writeValue(deliveryTime);
        dest.writeValue(deliveryTimeUnit);
        dest.writeValue(fee);
        dest.writeValue(feeDeduction);
        dest.writeValue(originalFee);
        // freeShipping is written after the three amounts and before id; moving it here means
        // moving its read as well.
        dest.writeValue(freeShipping);
        dest.writeValue(id);
        dest.writeValue(lastModifiedBy);
        dest.writeValue(lastModifiedDate);
        dest.writeValue(noteFromSeller);
        dest.writeValue(pickUpAddress);
        dest.writeValue(providerName);
        dest.writeValue(providerNameInCountry);
        dest.writeValue(providerNameOutCountry);
        dest.writeValue(serviceName);
        dest.writeValue(serviceNameInCountry);
        dest.writeValue(serviceNameOutCountry);
        dest.writeValue(status);
        dest.writeValue(statusUpdatedDate);
        dest.writeValue(trackingCode);
        dest.writeValue(weight);
    }

    /**
     * 0 declares that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to recreate orders from a Parcel, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Parcelable.Creator<DeliveryOrder> CREATOR = new Parcelable.Creator<DeliveryOrder>() {
        @Override
        public DeliveryOrder createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which holds all the read logic.
            return new DeliveryOrder(in);
        }

        @Override
        public DeliveryOrder[] newArray(int size) {
            // Returns an array of the requested size in which every slot starts as null.
            return new DeliveryOrder[size];
        }
    };
}
