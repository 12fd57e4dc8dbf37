/*
 * Records a thumbnail's size, on-screen position and initial drawing matrix, and carries them
 * between components as a Parcelable. writeToParcel and CREATOR must keep the same order: width,
 * height, top, left, then the matrix array. Reordering one side alone shifts every value that
 * follows.
 */
package com.renrato.gosell.ui.modules.messenger.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a thumbnail sits in the window and the matrix it is drawn with, so the viewer can grow the
 * photo out of it and shrink it back.
 */
public class ImageInfo implements Parcelable {

    public int width;
    public int height;
    public int top;
    public int left;
    /**
     * Holds the matrix values as a float array, which may be null. Parcel's writeFloatArray and
     * createFloatArray carry a null array through as null.
     */
    private float[] initMatrixData;

    public ImageInfo() {
    }

    public float[] getInitMatrixData() {
        return initMatrixData;
    }

    public void setInitMatrixData(float[] initMatrixData) {
        this.initMatrixData = initMatrixData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(top);
        dest.writeInt(left);
        dest.writeFloatArray(initMatrixData);
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel source) {
            ImageInfo info = new ImageInfo();
            info.width = source.readInt();
            info.height = source.readInt();
            info.top = source.readInt();
            info.left = source.readInt();
            // createFloatArray allocates a new array from the length stored in the parcel.
            info.initMatrixData = source.createFloatArray();
            return info;
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
