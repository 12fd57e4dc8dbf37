/*
 * A language option with a display label and a numeric id, read from JSON by Gson and passed
 * between Android components as a Parcelable.
 */
package com.renrato.gosell.ui.general.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageModel implements Parcelable {


    @SerializedName("displayValue")
    @Expose
    private String displayValue;
    @SerializedName("id")
    @Expose
    private Long id;

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    /**
     * createFromParcel reads displayValue and then id, matching this order. writeValue keeps null
     * values as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.displayValue);
        dest.writeValue(this.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LanguageModel> CREATOR = new Parcelable.Creator<LanguageModel>() {

        // Builds a no-arg instance and fills its fields directly, in the order writeToParcel wrote
        // them.
        @Override
        public LanguageModel createFromParcel(Parcel source) {
            LanguageModel instance = new LanguageModel();
            instance.displayValue = (String) source.readValue((String.class.getClassLoader()));
            instance.id = (Long) source.readValue((Long.class.getClassLoader()));
            return instance;
        }

        @Override
        public LanguageModel[] newArray(int size) {
            return new LanguageModel[size];
        }
    };
}
