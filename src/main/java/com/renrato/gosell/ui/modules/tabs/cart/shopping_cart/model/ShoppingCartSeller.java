/*
 * Holds a seller's id, display name and avatar image. Gson fills it from JSON through the @Expose
 * and @SerializedName fields, and it travels between Android components as a Parcelable. The
 * parcel constructor reads the three values in the same order that writeToParcel writes them, so
 * the two must always change together. CREATOR is what the platform calls to rebuild instances
 * from a parcel.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.AmazonImageModel;

/**
 * The seller (shop) of a cart group or an order.
 */
public class ShoppingCartSeller implements Parcelable {
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("displayName")
    private String displayName;
    @Expose
    @SerializedName("avatarURL")
    private AmazonImageModel avatarURL;

    /**
     * Public no-argument constructor for Gson; every field stays null until the JSON fills it.
     */
    public ShoppingCartSeller() {
    }

    public Long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public AmazonImageModel getAvatarURL() {
        return avatarURL;
    }

    protected ShoppingCartSeller(Parcel in) {
        // readValue and writeValue store a type tag with each value, so a null id, name or avatar
        // comes back as null. avatarURL also goes through writeValue, so AmazonImageModel must be
        // a type that Parcel accepts.
        id = (Long) in.readValue(Long.class.getClassLoader());
        displayName = (String) in.readValue(String.class.getClassLoader());
        avatarURL = (AmazonImageModel) in.readValue(AmazonImageModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(displayName);
        dest.writeValue(avatarURL);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<ShoppingCartSeller> CREATOR = new Creator<ShoppingCartSeller>() {
        @Override
        public ShoppingCartSeller createFromParcel(Parcel in) {
            return new ShoppingCartSeller(in);
        }

        @Override
        public ShoppingCartSeller[] newArray(int size) {
            return new ShoppingCartSeller[size];
        }
    };
}
