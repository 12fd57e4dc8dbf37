/*
 * Carries an order group id, the delivery info and a payment method string as one JSON body
 * through Gson keys, and can also be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the three fields in the same order: id, delivery
 * info, then payment method.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateDeliveryAndPaymentInfoPostModel implements Parcelable {
    @SerializedName("bcOrderGroupId")
    @Expose
    private Long bcOrderGroupId;
    /**
     * Serialized under the key deliveryInfo, while the accessors call it DeliveryInfoModel.
     */
    @SerializedName("deliveryInfo")
    @Expose
    private DeliveryInfoModel deliveryInfo;
    @SerializedName("paymentMethod")
    @Expose
    private String paymentMethod;

    public UpdateDeliveryAndPaymentInfoPostModel() {
    }

    public Long getBcOrderGroupId() {
        return bcOrderGroupId;
    }

    public void setBcOrderGroupId(Long bcOrderGroupId) {
        this.bcOrderGroupId = bcOrderGroupId;
    }

    public DeliveryInfoModel getDeliveryInfoModel() {
        return deliveryInfo;
    }

    public void setDeliveryInfoModel(DeliveryInfoModel deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    protected UpdateDeliveryAndPaymentInfoPostModel(Parcel in) {
        bcOrderGroupId = (Long) in.readValue(Long.class.getClassLoader());
        // This works only if DeliveryInfoModel is a type that Parcel.writeValue accepts, such as a
        // Parcelable. For any other type, writeValue throws a RuntimeException whenever the field
        // is non-null.
        deliveryInfo = (DeliveryInfoModel) in.readValue(DeliveryInfoModel.class.getClassLoader());
        paymentMethod = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bcOrderGroupId);
        dest.writeValue(deliveryInfo);
        dest.writeValue(paymentMethod);
    }

    /**
     * Android finds this static field by name when it rebuilds the post model from a Parcel.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UpdateDeliveryAndPaymentInfoPostModel> CREATOR = new Parcelable.Creator<UpdateDeliveryAndPaymentInfoPostModel>() {
        @Override
        public UpdateDeliveryAndPaymentInfoPostModel createFromParcel(Parcel in) {
            return new UpdateDeliveryAndPaymentInfoPostModel(in);
        }

        @Override
        public UpdateDeliveryAndPaymentInfoPostModel[] newArray(int size) {
            return new UpdateDeliveryAndPaymentInfoPostModel[size];
        }
    };
}
