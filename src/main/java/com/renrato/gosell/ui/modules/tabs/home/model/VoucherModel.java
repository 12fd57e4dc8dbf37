/*
 * Deal voucher, mapped from JSON by key and Parcelable. Every field is an object type, and
 * writeToParcel and the parcel constructor pass them through writeValue and readValue in one fixed
 * order, so null values survive the round trip.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.AmazonImageModel;

/**
 * A deal voucher issued for an order item: its code, state and expiry.
 */
public class VoucherModel implements Parcelable {
    @Expose
    @SerializedName("itemId")
    private Long itemId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("expiredDate")
    private String expiredDate;
    @Expose
    @SerializedName("imageUrl")
    private AmazonImageModel imageUrl;
    /**
     * Boxed Double, so an absent price stays null rather than 0.0; callers that unbox it must
     * check for null first.
     */
    @Expose
    @SerializedName("newPrice")
    private Double newPrice;
    @Expose
    @SerializedName("currency")
    private String currency;

    public VoucherModel() {
    }

    public Long getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public AmazonImageModel getImageUrl() {
        return imageUrl;
    }

    public Double getNewPrice() {
        return newPrice;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Reads the eight values in exactly the order writeToParcel writes them: itemId, name, code,
     * status, expiredDate, imageUrl, newPrice, currency. A new field has to go in at the same
     * position in both places, or every later value lands in the wrong field and the casts throw.
     */
    protected VoucherModel(Parcel in) {
        itemId = (Long) in.readValue(Long.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        code = (String) in.readValue(String.class.getClassLoader());
        status = (String) in.readValue(String.class.getClassLoader());
        expiredDate = (String) in.readValue(String.class.getClassLoader());
        imageUrl = (AmazonImageModel) in.readValue(AmazonImageModel.class.getClassLoader());
        newPrice = (Double) in.readValue(Double.class.getClassLoader());
        currency = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, which lets readValue give back null or
        // the right type on the other side.
        dest.writeValue(itemId);
        dest.writeValue(name);
        dest.writeValue(code);
        dest.writeValue(status);
        dest.writeValue(expiredDate);
        dest.writeValue(imageUrl);
        dest.writeValue(newPrice);
        dest.writeValue(currency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VoucherModel> CREATOR = new Creator<VoucherModel>() {
        @Override
        public VoucherModel createFromParcel(Parcel in) {
            return new VoucherModel(in);
        }

        @Override
        public VoucherModel[] newArray(int size) {
            return new VoucherModel[size];
        }
    };
}
