/*
 * Holds the buyer's profile for checkout, with id, display name, avatar image, language key and
 * delivery details, read from JSON by Gson and passed between Android components as a Parcelable.
 * All five fields, including the two nested model objects, go through writeValue and come back
 * through readValue in one fixed order, so writeToParcel and the Parcel constructor must be edited
 * together.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.AmazonImageModel;

/**
 * data about the buyer for checkout
 */
public class CheckoutBuyerModel implements Parcelable {
    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("displayName")
    private String displayName;

    /**
     * Holds an AmazonImageModel object, not a URL string.
     */
    @Expose
    @SerializedName("avatarURL")
    private AmazonImageModel avatarURL;

    @Expose
    @SerializedName("langKey")
    private String langKey;

    @Expose
    @SerializedName("deliveryInfo")
    private DeliveryInfoModel deliveryInfo;

    public CheckoutBuyerModel() {
    }

    /**
     * readValue gets each field's class loader so nested model types can be found when rebuilt;
     * the read order matches writeToParcel.
     */
    protected CheckoutBuyerModel(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        displayName = (String) in.readValue(String.class.getClassLoader());
        avatarURL = (AmazonImageModel) in.readValue(AmazonImageModel.class.getClassLoader());
        langKey = (String) in.readValue(String.class.getClassLoader());
        deliveryInfo = (DeliveryInfoModel) in.readValue(DeliveryInfoModel.class.getClassLoader());
    }

    /**
     * Android rebuilds instances through this public static CREATOR field.
     */
    public static final Creator<CheckoutBuyerModel> CREATOR = new Creator<CheckoutBuyerModel>() {
        @Override
        public CheckoutBuyerModel createFromParcel(Parcel in) {
            return new CheckoutBuyerModel(in);
        }

        @Override
        public CheckoutBuyerModel[] newArray(int size) {
            return new CheckoutBuyerModel[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public AmazonImageModel getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(AmazonImageModel avatarURL) {
        this.avatarURL = avatarURL;
    }

    public String getLangKey() {
        return langKey;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public DeliveryInfoModel getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfoModel deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue picks the encoding from each value's type and records null, so unset fields come
     * back as null instead of failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(displayName);
        dest.writeValue(avatarURL);
        dest.writeValue(langKey);
        dest.writeValue(deliveryInfo);
    }
}
