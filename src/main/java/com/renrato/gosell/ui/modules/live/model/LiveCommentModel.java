/*
 * Holds a user id, display name, text content and timestamp, which Gson fills from JSON keys of
 * the same names and which are copied to and from an Android Parcel. writeToParcel and the Parcel
 * constructor must list the fields in the same order, because Parcel values are read back by
 * position. All four fields are boxed, so writeValue and readValue can carry nulls.
 */
package com.renrato.gosell.ui.modules.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveCommentModel {
    @SerializedName("userId")
    @Expose
    private Long userId;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("timestamp")
    @Expose
    private Long timestamp;

    protected LiveCommentModel(Parcel in) {
        userId = (Long) in.readValue(Long.class.getClassLoader());
        displayName = (String) in.readValue(String.class.getClassLoader());
        content = (String) in.readValue(String.class.getClassLoader());
        timestamp = (Long) in.readValue(Long.class.getClassLoader());
    }

    public LiveCommentModel(){}

    /**
     * Sets all four fields exactly as given, with no null checks.
     */
    public LiveCommentModel(Long userId, String displayName, String content, Long timestamp){
        this.userId = userId;
        this.displayName = displayName;
        this.content = content;
        this.timestamp = timestamp;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeValue(displayName);
        dest.writeValue(content);
        dest.writeValue(timestamp);
    }

    /**
     * Rebuilds a record through the Parcel constructor and sizes arrays for bulk reads.
     */
    public static final Parcelable.Creator<LiveCommentModel> CREATOR = new Parcelable.Creator<LiveCommentModel>() {
        @Override
        public LiveCommentModel createFromParcel(Parcel in) {
            return new LiveCommentModel(in);
        }

        @Override
        public LiveCommentModel[] newArray(int size) {
            return new LiveCommentModel[size];
        }
    };
}
