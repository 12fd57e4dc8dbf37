/*
 * Wraps the single beecowSuggest flag, which Gson reads from JSON, and carries it across Android
 * components as a Parcelable.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductPromotionModel implements Parcelable {
    @SerializedName("beecowSuggest")
    @Expose
    private boolean beecowSuggest;

    protected ProductPromotionModel(Parcel in) {
        // writeValue stored the flag as a tagged Boolean, so readValue returns a Boolean that this
        // cast unboxes.
        beecowSuggest = (boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Empty constructor for Gson and callers; the flag starts false.
     */
    public ProductPromotionModel() {
    }

    public boolean isBeecowSuggest() {
        return beecowSuggest;
    }

    public void setBeecowSuggest(boolean beecowSuggest) {
        this.beecowSuggest = beecowSuggest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(beecowSuggest);
    }

    /**
     * Android uses this CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<ProductPromotionModel> CREATOR = new Creator<ProductPromotionModel>() {
        @Override
        public ProductPromotionModel createFromParcel(Parcel in) {
            return new ProductPromotionModel(in);
        }

        @Override
        public ProductPromotionModel[] newArray(int size) {
            return new ProductPromotionModel[size];
        }
    };

}
