/*
 * A store membership level, read from JSON through Gson's serialized names and passed between
 * screens as a Parcelable. The Parcel constructor and writeToParcel use the same order, name,
 * description then image. Changing one without the other makes the data misread.
 */
package com.renrato.gosell.ui.modules.messenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.AmazonImageModel;

/**
 * A membership level of the store: name, HTML description and icon.
 */
public class MembershipInformation implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("image")
    private AmazonImageModel image;

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected MembershipInformation(Parcel in) {
        name = in.readString();
        description = in.readString();
        // The image is rebuilt with AmazonImageModel's class loader, so its class can be found
        // when the parcel is read.
        image = in.readParcelable(AmazonImageModel.class.getClassLoader());
    }

    public static final Creator<MembershipInformation> CREATOR = new Creator<MembershipInformation>() {
        @Override
        public MembershipInformation createFromParcel(Parcel in) {
            return new MembershipInformation(in);
        }

        @Override
        public MembershipInformation[] newArray(int size) {
            return new MembershipInformation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        // Writes the image with its class name so readParcelable can recreate it. A null image
        // reads back as null.
        dest.writeParcelable(image, flags);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The icon's URL, or null without an icon.
     */
    public String getFullUrl() {
        return image == null ? null : image.getFullUrl();
    }
}
