/*
 * A country name and phone code pair, mapped from JSON by Gson and passed between components as a
 * Parcelable. Two instances count as equal when their Gson JSON strings match.
 */
package com.renrato.gosell.ui.general.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryPhoneCodeModel implements Parcelable {

    @SerializedName("code")
    @Expose
    private String code;

    /**
     * Gson fills this field from the JSON key "name", not "countryName".
     */
    @SerializedName("name")
    @Expose
    private String countryName;

    /**
     * The name comes first here, while the parcel stores the code first. createFromParcel reorders
     * the two values when it calls this constructor.
     */
    public CountryPhoneCodeModel(String countryName, String code) {
        this.countryName = countryName;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Writes code and then countryName, and the reads in CREATOR follow this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.code);
        dest.writeValue(this.countryName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CountryPhoneCodeModel> CREATOR = new Parcelable.Creator<CountryPhoneCodeModel>() {

        @Override
        public CountryPhoneCodeModel createFromParcel(Parcel source) {
            // Reads in the written order (code, then name), then passes them as (countryName,
            // code) to match the constructor.
            String code = (String) source.readValue((String.class.getClassLoader()));
            String countryName = (String) source.readValue((String.class.getClassLoader()));
            return new CountryPhoneCodeModel(countryName,code);
        }

        @Override
        public CountryPhoneCodeModel[] newArray(int size) {
            return new CountryPhoneCodeModel[size];
        }
    };

    /**
     * Equal when both objects turn into the same JSON, meaning the same code and the same name.
     * Default Gson output leaves out null fields, so a null field counts only as absent.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CountryPhoneCodeModel)) {
            return false;
        }

        CountryPhoneCodeModel other = (CountryPhoneCodeModel) obj;
        String results = new Gson().toJson(this);
        String results2 = new Gson().toJson(other);

        if(results.equals(results2)){
            return true;
        }else {
            return false;
        }
    }
}
