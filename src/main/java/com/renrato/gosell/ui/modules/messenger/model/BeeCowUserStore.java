/*
 * Describes the store linked to a user: its token, numeric id, category ids, type, city, image and
 * name. Gson fills it from JSON, and the class is copied across Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so a new field must go at the same position in both. getCountryCode derives a country prefix
 * from the city string.
 */
package com.renrato.gosell.ui.modules.messenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.AmazonImageModel;

import java.util.ArrayList;
import java.util.List;

public class BeeCowUserStore implements Parcelable {
    @SerializedName("storeToken")
    @Expose
    private String storeToken;

    @SerializedName("id")
    @Expose
    private long storeId;

    @SerializedName("categoryIds")
    @Expose
    private List<Long> storeCategories;

    @SerializedName("storeType")
    @Expose
    private String storeType;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("storeImage")
    @Expose
    private AmazonImageModel storeImage;

    @SerializedName("name")
    @Expose
    private String storeName;

    public String getStoreToken() {
        return storeToken;
    }

    public void setStoreToken(String storeToken) {
        this.storeToken = storeToken;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public List<Long> getStoreCategories() {
        return storeCategories;
    }

    public void setStoreCategories(List<Long> storeCategories) {
        this.storeCategories = storeCategories;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the text before the first hyphen of city; for example, "mm-01" gives "mm". A city
     * with no hyphen comes back whole. Only a null city, or one made of nothing but hyphens (which
     * splits into no parts), falls back to "mm".
     */
    public String getCountryCode() {
        String countryCode = "mm";
        if (city != null) {
            String[] locations = city.split("-");
            if (locations != null & locations.length > 0) {
                return locations[0];
            }
        }

        return countryCode;
    }

    public AmazonImageModel getStoreImage() {
        return storeImage;
    }

    public void setStoreImage(AmazonImageModel storeImage) {
        this.storeImage = storeImage;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings, the long id, the list and the nested image are written in a fixed order that
        // the Parcel constructor mirrors one step at a time.
        dest.writeString(this.storeToken);
        dest.writeLong(this.storeId);
        dest.writeList(this.storeCategories);
        dest.writeString(this.storeType);
        dest.writeString(this.city);
        dest.writeParcelable(this.storeImage, flags);
        dest.writeString(this.storeName);
    }

    /**
     * Leaves every field at its Java default until Gson or the setters fill it. Copies made from a
     * Parcel use the protected constructor instead.
     */
    public BeeCowUserStore() {
    }

    protected BeeCowUserStore(Parcel in) {
        this.storeToken = in.readString();
        this.storeId = in.readLong();
        // An empty list is made first because readList only appends into the list it is given.
        this.storeCategories = new ArrayList<Long>();
        in.readList(this.storeCategories, Long.class.getClassLoader());
        this.storeType = in.readString();
        this.city = in.readString();
        // The AmazonImageModel class loader is passed so that the nested Parcelable can be
        // rebuilt.
        this.storeImage = in.readParcelable(AmazonImageModel.class.getClassLoader());
        this.storeName = in.readString();
    }

    public static final Parcelable.Creator<BeeCowUserStore> CREATOR = new Parcelable.Creator<BeeCowUserStore>() {
        @Override
        public BeeCowUserStore createFromParcel(Parcel source) {
            return new BeeCowUserStore(source);
        }

        @Override
        public BeeCowUserStore[] newArray(int size) {
            return new BeeCowUserStore[size];
        }
    };
}
