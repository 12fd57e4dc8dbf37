/*
 * Holds a category's id and name only so they can travel with a product in a parcel. writeToParcel
 * writes a long and then a string, and the protected constructor reads them back in the same
 * order.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category a product is filed under; only carried along with the product.
 */
public class CategoryModel implements Parcelable {
    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel in) {
            return new CategoryModel(in);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };
    private long id;
    private String name;

    protected CategoryModel(Parcel in) {
        // Must read in writeToParcel's order: long first, then string.
        id = in.readLong();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
