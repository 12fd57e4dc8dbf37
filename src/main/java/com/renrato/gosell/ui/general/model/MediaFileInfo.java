/*
 * Holds a local media file's absolute path and its folder path, passed between Android components
 * as a Parcelable. The fields are set by the constructor or the setters, not by Gson.
 */
package com.renrato.gosell.ui.general.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaFileInfo implements Parcelable {

    public static final int NOT_SELECTED_INDEX = -1;
    private String absolutePath;
    private String folderPath;

    public MediaFileInfo(String absolutePath, String folderPath) {
        this.absolutePath = absolutePath;
        this.folderPath = folderPath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString and readString both handle null. The Parcel constructor reads the two strings
     * back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.absolutePath);
        dest.writeString(this.folderPath);
    }

    /**
     * CREATOR rebuilds instances through this constructor. Its reads must stay in step with
     * writeToParcel.
     */
    protected MediaFileInfo(Parcel in) {
        this.absolutePath = in.readString();
        this.folderPath = in.readString();
    }

    public static final Parcelable.Creator<MediaFileInfo> CREATOR = new Parcelable.Creator<MediaFileInfo>() {
        public MediaFileInfo createFromParcel(Parcel source) {
            return new MediaFileInfo(source);
        }

        public MediaFileInfo[] newArray(int size) {
            return new MediaFileInfo[size];
        }
    };
}
