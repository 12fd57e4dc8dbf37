/*
 * Holds a media folder's name, path, thumbnail path and file count, passed as a Parcelable.
 * Folders sort by name, ignoring case, and then by file count.
 */
package com.renrato.gosell.ui.general.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaFolderInfo implements Parcelable, Comparable<MediaFolderInfo> {
    private String folderName;
    private String folderPath;
    private String thumbPath;
    private int fileCount;

    public MediaFolderInfo(String folderName, String folderPath, String thumbPath, int fileCount) {
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.thumbPath = thumbPath;
        this.fileCount = fileCount;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings and then the int count. The Parcel constructor reads them in the
     * same order, so changing one side without the other mixes up the fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.folderName);
        dest.writeString(this.folderPath);
        dest.writeString(this.thumbPath);
        dest.writeInt(this.fileCount);
    }

    protected MediaFolderInfo(Parcel in) {
        this.folderName = in.readString();
        this.folderPath = in.readString();
        this.thumbPath = in.readString();
        this.fileCount = in.readInt();
    }

    public static final Parcelable.Creator<MediaFolderInfo> CREATOR = new Parcelable.Creator<MediaFolderInfo>() {
        public MediaFolderInfo createFromParcel(Parcel source) {
            return new MediaFolderInfo(source);
        }

        public MediaFolderInfo[] newArray(int size) {
            return new MediaFolderInfo[size];
        }
    };

    /**
     * If either name is null the result is 0, so such folders count as equal. "Camera" with 5
     * files against "camera" with 3 ties on the name and returns 5 - 3 = 2. The folder with fewer
     * files therefore sorts first.
     */
    @Override
    public int compareTo(MediaFolderInfo f) {
        if (f.getFolderName() == null || getFolderName() == null) {
            return 0;
        }
        int nameCompareTo = getFolderName().compareToIgnoreCase(f.getFolderName());
        if (nameCompareTo == 0) {
            return getFileCount() - f.getFileCount();
        } else {
            return nameCompareTo;
        }
    }
}
