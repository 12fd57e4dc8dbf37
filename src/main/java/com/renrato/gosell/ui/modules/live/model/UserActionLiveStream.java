/*
 * Holds one user action record of display name, user id, action name and timestamp. Gson maps the
 * fields, and they are copied to and from a Parcel in a fixed order. Two string constants hold
 * action values, but action itself is a plain string, so any value the JSON carries is kept
 * unchanged.
 */
package com.renrato.gosell.ui.modules.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserActionLiveStream {
    public static final String ACTION_NEW_WATCHING = "NewWatching";
    public static final String ACTION_NEW_ADD_TO_CART = "NewAddItemToCart";

    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("userId")
    @Expose
    private Long userId;
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("timestamp")
    @Expose
    private Long timestamp;

    /**
     * Reads the fields in the same order writeToParcel writes them: display name, user id, action,
     * timestamp. Changing one order without the other shifts every value.
     */
    protected UserActionLiveStream(Parcel in) {
        displayName = (String) in.readValue(String.class.getClassLoader());
        userId = (Long) in.readValue(Long.class.getClassLoader());
        action = (String) in.readValue(String.class.getClassLoader());
        timestamp = (Long) in.readValue(Long.class.getClassLoader());
    }

    public UserActionLiveStream(){}

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(displayName);
        dest.writeValue(userId);
        dest.writeValue(action);
        dest.writeValue(timestamp);
    }

    /**
     * The annotation only silences unused-member warnings; the Creator still rebuilds records
     * through the Parcel constructor.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UserActionLiveStream> CREATOR = new Parcelable.Creator<UserActionLiveStream>() {
        @Override
        public UserActionLiveStream createFromParcel(Parcel in) {
            return new UserActionLiveStream(in);
        }

        @Override
        public UserActionLiveStream[] newArray(int size) {
            return new UserActionLiveStream[size];
        }
    };

    @Override
    public String toString() {
        // Renders all four fields, with strings in single quotes and nulls as "null", for example
        // UserActionLiveStream{displayName='A', userId=7, action='NewWatching', timestamp=null}.
        return "UserActionLiveStream{" +
                "displayName='" + displayName + '\'' +
                ", userId=" + userId +
                ", action='" + action + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
