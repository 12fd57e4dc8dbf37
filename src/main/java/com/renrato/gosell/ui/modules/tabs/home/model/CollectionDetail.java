/*
 * Holds a collection's id and name, mapped by Gson from the JSON keys id and collectionName, and
 * passed between Android components as a Parcelable through writeToParcel and CREATOR.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectionDetail implements Parcelable {
    /**
     * Primitive long, so a missing id reads as 0 rather than null.
     */
    @Expose
    @SerializedName("id")
    private long collectionId;
    @Expose
    @SerializedName("collectionName")
    private String name;

    protected CollectionDetail(Parcel in) {
        // readLong then readString must mirror the order in writeToParcel; writeString accepts a
        // null name, and readString then returns null for it.
        this.collectionId = in.readLong();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(collectionId);
        dest.writeString(name);
    }

    public static final Creator<CollectionDetail> CREATOR = new Creator<CollectionDetail>() {
        @Override
        public CollectionDetail createFromParcel(Parcel in) {
            return new CollectionDetail(in);
        }

        @Override
        public CollectionDetail[] newArray(int size) {
            return new CollectionDetail[size];
        }
    };

    public long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
