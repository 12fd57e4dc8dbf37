/*
 * Carries a product or review author between screens as a Parcelable. The parcel constructor reads
 * the eight fields in exactly the order and types that writeToParcel writes them, so any change
 * must be made in both places. Two getters change the stored value: getCity turns the location
 * code into a city name through CountryCityHelper, and getRateString formats the rating through
 * BCNumberFormat. The other getters return the fields as they are.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.CountryCityHelper;

/**
 * The owner of a product or review: a USER or a shop. city is a location code.
 */
public class AuthorModel implements Parcelable {
    /**
     * The platform calls CREATOR to rebuild an AuthorModel from a parcel, or to make an array of
     * them.
     */
    public static final Creator<AuthorModel> CREATOR = new Creator<AuthorModel>() {
        @Override
        public AuthorModel createFromParcel(Parcel in) {
            return new AuthorModel(in);
        }

        @Override
        public AuthorModel[] newArray(int size) {
            return new AuthorModel[size];
        }
    };
    private long userId;
    private String displayName;
    private String city;
    private float rate;
    private String avatarImage;
    private String type;
    private boolean hideChat;
    private int policyTermId;

    protected AuthorModel(Parcel in) {
        userId = in.readLong();
        // readString returns null for a string written as null, so missing text fields survive the
        // round trip.
        displayName = in.readString();
        city = in.readString();
        rate = in.readFloat();
        avatarImage = in.readString();
        type = in.readString();
        // The boolean is stored as one byte. Any non-zero byte reads back as true, and
        // writeToParcel only ever writes 1 or 0.
        hideChat = in.readByte() != 0;
        policyTermId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(displayName);
        dest.writeString(city);
        dest.writeFloat(rate);
        dest.writeString(avatarImage);
        dest.writeString(type);
        dest.writeByte((byte) (hideChat ? 1 : 0));
        dest.writeInt(policyTermId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns the converted city name, not the stored code; no getter here exposes the raw code.
     */
    public String getCity() {
        return CountryCityHelper.locationCode2CityString(city);
    }

    /**
     * The float rate is kept as it is and only formatted for display here.
     */
    public String getRateString() {
        return BCNumberFormat.formatRoundFloatRating(rate);
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public String getType() {
        return type;
    }

    public boolean getHideChat() {
        return hideChat;
    }

    public int getPolicyTermId() {
        return policyTermId;
    }
}
