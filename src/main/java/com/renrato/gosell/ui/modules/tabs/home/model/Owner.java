/*
 * Holds a user record with an avatar, a display name, delivery info and created/modified audit
 * fields. Gson fills it from JSON keys, and it passes between Android components as a Parcelable.
 * Every field goes through Parcel.writeValue and comes back through readValue, which stores a type
 * tag with each value. The Parcel constructor and writeToParcel must therefore keep the same field
 * order.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.AmazonImageModel;

public class Owner implements Parcelable {

    @SerializedName("avatarURL")
    @Expose
    private AmazonImageModel avatarURL;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("deliveryInfo")
    @Expose
    private DeliveryInfo deliveryInfo;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("langKey")
    @Expose
    private String langKey;
    @SerializedName("lastModifiedBy")
    @Expose
    private String lastModifiedBy;
    @SerializedName("lastModifiedDate")
    @Expose
    private String lastModifiedDate;

    /**
     * readValue rebuilds each value from its type tag and returns an Object, hence the casts. The
     * class loader lets it find Parcelable classes such as AmazonImageModel and DeliveryInfo, and
     * null strings or objects come back as null.
     */
    protected Owner(Parcel in) {
        avatarURL = (AmazonImageModel) in.readValue(AmazonImageModel.class.getClassLoader());
        createdBy = (String) in.readValue(String.class.getClassLoader());
        createdDate = (String) in.readValue(String.class.getClassLoader());
        deliveryInfo = (DeliveryInfo) in.readValue(DeliveryInfo.class.getClassLoader());
        displayName = (String) in.readValue(String.class.getClassLoader());
        // writeValue boxed id as a Long, so this cast unboxes it. long.class has no class loader,
        // so null is passed, which is enough for a boxed Long.
        id = (long) in.readValue(long.class.getClassLoader());
        langKey = (String) in.readValue(String.class.getClassLoader());
        lastModifiedBy = (String) in.readValue(String.class.getClassLoader());
        lastModifiedDate = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Gson and other callers start from this empty constructor, with every field at its Java
     * default.
     */
    public Owner() {
    }

    /**
     * Sets all nine fields at once, with the arguments in field order; no value is checked, and
     * each reference is stored as given.
     */
    public Owner(AmazonImageModel avatarURL, String createdBy, String createdDate, DeliveryInfo deliveryInfo, String displayName, long id, String langKey, String lastModifiedBy, String lastModifiedDate) {
        super();
        this.avatarURL = avatarURL;
        this.createdBy = createdBy;
        this.createdDate = createdDate;
        this.deliveryInfo = deliveryInfo;
        this.displayName = displayName;
        this.id = id;
        this.langKey = langKey;
        this.lastModifiedBy = lastModifiedBy;
        this.lastModifiedDate = lastModifiedDate;
    }

    public AmazonImageModel getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(AmazonImageModel avatarURL) {
        this.avatarURL = avatarURL;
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

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLangKey() {
        return langKey;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readValue in the Parcel constructor expects exactly this sequence. Because writeValue
        // writes a type tag first, null values survive the round trip.
        dest.writeValue(avatarURL);
        dest.writeValue(createdBy);
        dest.writeValue(createdDate);
        dest.writeValue(deliveryInfo);
        dest.writeValue(displayName);
        dest.writeValue(id);
        dest.writeValue(langKey);
        dest.writeValue(lastModifiedBy);
        dest.writeValue(lastModifiedDate);
    }

    /**
     * Android uses this required public static field to recreate Owner objects from a Parcel, and
     * newArray to build typed arrays of them.
     */
    public static final Creator<Owner> CREATOR = new Creator<Owner>() {
        @Override
        public Owner createFromParcel(Parcel in) {
            return new Owner(in);
        }

        @Override
        public Owner[] newArray(int size) {
            return new Owner[size];
        }
    };

}
