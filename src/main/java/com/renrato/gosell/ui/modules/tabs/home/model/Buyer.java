/*
 * Holds a buyer's id, display name, type string and avatar image, filled by Gson from the matching
 * JSON keys, and lets the object travel between Android components as a Parcelable. writeToParcel
 * and CREATOR carry all four fields through a Parcel in one fixed order, and the getters and
 * setters read and replace them in place.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.AmazonImageModel;

public class Buyer implements Parcelable {
    /**
     * Boxed Long, so a missing userId stays null; writeValue records a type tag with each value,
     * so a null id comes back as null after unparceling.
     */
    @Expose
    @SerializedName("userId")
    private Long userId;
    @Expose
    @SerializedName("displayName")
    private String displayName;
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("avatarImage")
    private AmazonImageModel avatarImage;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field goes through writeValue, which tags the value's type, so null fields survive
        // the round trip; the reads in CREATOR must follow this exact order, or values land in the
        // wrong fields and the casts there throw ClassCastException.
        dest.writeValue(this.userId);
        dest.writeValue(this.displayName);
        dest.writeValue(this.type);
        dest.writeValue(this.avatarImage);
    }

    public static final Creator<Buyer> CREATOR = new Creator<Buyer>() {
        @Override
        public Buyer createFromParcel(Parcel source) {
            Buyer buyer = new Buyer();
            buyer.userId = (Long) source.readValue(Long.class.getClassLoader());
            buyer.displayName = (String) source.readValue(String.class.getClassLoader());
            buyer.type = (String) source.readValue(String.class.getClassLoader());
            buyer.avatarImage = (AmazonImageModel) source.readValue(AmazonImageModel.class.getClassLoader());
            return buyer;
        }

        @Override
        public Buyer[] newArray(int size) {
            return new Buyer[size];
        }
    };

    public AmazonImageModel getAvatarImage() {
        return avatarImage;
    }

    public void setAvatarImage(AmazonImageModel avatarImage) {
        this.avatarImage = avatarImage;
    }
}
