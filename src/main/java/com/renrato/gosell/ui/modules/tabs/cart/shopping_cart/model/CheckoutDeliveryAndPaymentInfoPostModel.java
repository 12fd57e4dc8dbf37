/*
 * Builds the body that posts delivery details and a payment choice for an order group: delivery
 * info, payment method, installment id and group id. Gson writes each field under its
 * @SerializedName key, and the Parcelable code writes and reads the four fields in one order that
 * differs from declaration order but matches between the two methods.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckoutDeliveryAndPaymentInfoPostModel implements Parcelable {
    @Expose
    @SerializedName("deliveryInfo")
    private DeliveryInfoModel deliveryInfo;

    /**
     * A primitive long, so it defaults to 0 and is always sent, even when never set.
     */
    @Expose
    @SerializedName("installmentId")
    private long installmentId;

    @Expose
    @SerializedName("bcOrderGroupId")
    private Long bcOrderGroupId;

    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;

    protected CheckoutDeliveryAndPaymentInfoPostModel(Parcel in) {
        bcOrderGroupId = (Long) in.readValue(Long.class.getClassLoader());
        deliveryInfo = (DeliveryInfoModel) in.readValue(DeliveryInfoModel.class.getClassLoader());
        paymentMethod = (String) in.readValue(String.class.getClassLoader());
        // writeValue stores this as a boxed Long, which is cast back and unboxed here; it cannot
        // be null because the value written came from a primitive long.
        installmentId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public CheckoutDeliveryAndPaymentInfoPostModel() {
    }

    public static final Creator<CheckoutDeliveryAndPaymentInfoPostModel> CREATOR = new Creator<CheckoutDeliveryAndPaymentInfoPostModel>() {
        @Override
        public CheckoutDeliveryAndPaymentInfoPostModel createFromParcel(Parcel in) {
            return new CheckoutDeliveryAndPaymentInfoPostModel(in);
        }

        @Override
        public CheckoutDeliveryAndPaymentInfoPostModel[] newArray(int size) {
            return new CheckoutDeliveryAndPaymentInfoPostModel[size];
        }
    };

    public Long getBcOrderGroupId() {
        return bcOrderGroupId;
    }

    public void setBcOrderGroupId(Long bcOrderGroupId) {
        this.bcOrderGroupId = bcOrderGroupId;
    }

    public DeliveryInfoModel getDeliveryInfoModel() {
        return deliveryInfo;
    }

    /**
     * Getter and setter names say DeliveryInfoModel while the JSON key stays deliveryInfo.
     */
    public void setDeliveryInfoModel(DeliveryInfoModel deliveryInfoModel) {
        this.deliveryInfo = deliveryInfoModel;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public long getInstallmentId() {
        return installmentId;
    }

    public void setInstallmentId(long installmentId) {
        this.installmentId = installmentId;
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
        dest.writeValue(installmentId);
    }
}
