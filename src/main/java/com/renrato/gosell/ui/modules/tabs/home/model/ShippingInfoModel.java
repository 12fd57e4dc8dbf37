/*
 * Holds the shipping details of an order as read from JSON through Gson, and carries them between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel mirror each other:
 * they must read and write the same fields in the same order, with the same presence byte before
 * each nullable number. If they differ, every field after the first mismatch is read from the
 * wrong bytes. CREATOR is the entry point Android uses to rebuild an instance from a Parcel.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShippingInfoModel implements Parcelable {
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    @Expose
    @SerializedName("lastModifiedDate")
    private String lastModifiedDate;
    /**
     * Boxed so that a missing JSON value stays null; the parcel code keeps that null through a
     * presence byte, as it does for fee and the id fields below.
     */
    @Expose
    @SerializedName("weight")
    private Long weight;
    @Expose
    @SerializedName("fee")
    private Double fee;
    @Expose
    @SerializedName("deliveryService")
    private DeliveryService deliveryService;
    @Expose
    @SerializedName("orderId")
    private Long orderId;
    @Expose
    @SerializedName("deliveryInfoId")
    private Long deliveryInfoId;
    @Expose
    @SerializedName("orderItemId")
    private Long orderItemId;
    @Expose
    @SerializedName("pickUpAddressId")
    private Long pickUpAddressId;
    @Expose
    @SerializedName("trackingCode")
    private String trackingCode;
    @Expose
    @SerializedName("noteFromSeller")
    private String noteFromSeller;
    @Expose
    @SerializedName("freeShipping")
    private boolean freeShipping;
    @Expose
    @SerializedName("freeShippingV2")
    private FreeShippingModel freeShippingV2;
    /**
     * Starts null, and a Parcel that carried a null list gives null back, because writeTypedList
     * writes -1 for null and createTypedArrayList returns null on a negative count.
     */
    @Expose
    @SerializedName("deliveryProviders")
    private List<DeliveryProvider> deliveryProviders = null;

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. Each nullable number comes
     * as a flag byte, followed by the value only when the flag is non-zero. For weight 500 the
     * stream holds byte 1 then long 500, while a null weight is the single byte 0 with nothing
     * after it.
     */
    protected ShippingInfoModel(Parcel in) {
        createdDate = in.readString();
        lastModifiedDate = in.readString();
        if (in.readByte() == 0) {
            weight = null;
        } else {
            weight = in.readLong();
        }
        if (in.readByte() == 0) {
            fee = null;
        } else {
            fee = in.readDouble();
        }
        // Nested Parcelables need a class loader to locate their CREATOR; a null written by
        // writeParcelable reads back as null.
        deliveryService = in.readParcelable(DeliveryService.class.getClassLoader());
        if (in.readByte() == 0) {
            orderId = null;
        } else {
            orderId = in.readLong();
        }
        if (in.readByte() == 0) {
            deliveryInfoId = null;
        } else {
            deliveryInfoId = in.readLong();
        }
        if (in.readByte() == 0) {
            orderItemId = null;
        } else {
            orderItemId = in.readLong();
        }
        if (in.readByte() == 0) {
            pickUpAddressId = null;
        } else {
            pickUpAddressId = in.readLong();
        }
        trackingCode = in.readString();
        noteFromSeller = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // as true.
        freeShipping = in.readByte() != 0;
        freeShippingV2 = in.readParcelable(FreeShippingModel.class.getClassLoader());
        // Rebuilds the list element by element through DeliveryProvider.CREATOR, pairing with
        // writeTypedList, which writes a count and then each element.
        deliveryProviders = in.createTypedArrayList(DeliveryProvider.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to the class must be written here and read in the constructor at the
        // same position, or the two sides fall out of step.
        dest.writeString(createdDate);
        dest.writeString(lastModifiedDate);
        // writeLong and writeDouble cannot take null, so each boxed number gets a leading byte: 0
        // means null and nothing follows, 1 means the value comes next.
        if (weight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(weight);
        }
        if (fee == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(fee);
        }
        dest.writeParcelable(deliveryService, flags);
        if (orderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(orderId);
        }
        if (deliveryInfoId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(deliveryInfoId);
        }
        if (orderItemId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(orderItemId);
        }
        if (pickUpAddressId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(pickUpAddressId);
        }
        dest.writeString(trackingCode);
        dest.writeString(noteFromSeller);
        dest.writeByte((byte) (freeShipping ? 1 : 0));
        dest.writeParcelable(freeShippingV2, flags);
        dest.writeTypedList(deliveryProviders);
    }

    /**
     * No file descriptors are written into the Parcel, so the flags mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this static field up by name to unmarshal instances; newArray only allocates
     * the array and leaves every slot null.
     */
    public static final Creator<ShippingInfoModel> CREATOR = new Creator<ShippingInfoModel>() {
        @Override
        public ShippingInfoModel createFromParcel(Parcel in) {
            return new ShippingInfoModel(in);
        }

        @Override
        public ShippingInfoModel[] newArray(int size) {
            return new ShippingInfoModel[size];
        }
    };

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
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

    public DeliveryService getDeliveryService() {
        return deliveryService;
    }

    public void setDeliveryService(DeliveryService deliveryService) {
        this.deliveryService = deliveryService;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getDeliveryInfoId() {
        return deliveryInfoId;
    }

    public void setDeliveryInfoId(Long deliveryInfoId) {
        this.deliveryInfoId = deliveryInfoId;
    }

    public Long getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(Long orderItemId) {
        this.orderItemId = orderItemId;
    }

    /**
     * isFreeShipping and getFreeShipping both return the same field.
     */
    public boolean isFreeShipping() {
        return freeShipping;
    }

    public FreeShippingModel getFreeShippingV2() {
        return freeShippingV2;
    }

    public void setFreeShippingV2(FreeShippingModel freeShippingV2) {
        this.freeShippingV2 = freeShippingV2;
    }

    public Long getPickUpAddressId() {
        return pickUpAddressId;
    }

    public void setPickUpAddressId(Long pickUpAddressId) {
        this.pickUpAddressId = pickUpAddressId;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public boolean getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public List<DeliveryProvider> getDeliveryProviders() {
        return deliveryProviders;
    }

    public void setDeliveryProviders(List<DeliveryProvider> deliveryProviders) {
        this.deliveryProviders = deliveryProviders;
    }
}
