/*
 * A city record with a numeric id, a code and two name strings, mapped from JSON by Gson and
 * passed between Android components as a Parcelable. It only carries data. CountryResponseModel
 * holds a list of these and parcels them after its own fields.
 */
package com.renrato.gosell.ui.general.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityModel implements Parcelable {


    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("inCountry")
    @Expose
    private String inCountry;
    @SerializedName("outCountry")
    @Expose
    private String outCountry;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public String getInCountry() {
        return inCountry;
    }

    public void setInCountry(String inCountry) {
        this.inCountry = inCountry;
    }

    public String getOutCountry() {
        return outCountry;
    }

    public void setOutCountry(String outCountry) {
        this.outCountry = outCountry;
    }

    /**
     * The order id, code, inCountry, outCountry is the parcel format. createFromParcel must read
     * in exactly this order or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.code);
        dest.writeValue(this.inCountry);
        dest.writeValue(this.outCountry);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CityModel> CREATOR = new Parcelable.Creator<CityModel>() {

        // Starts from the no-arg instance and assigns fields directly, so values written as null
        // with writeValue come back as null rather than as defaults.
        @Override
        public CityModel createFromParcel(Parcel source) {
            CityModel instance = new CityModel();
            instance.id = (Long) source.readValue((Long.class.getClassLoader()));
            instance.code = (String) source.readValue((String.class.getClassLoader()));
            instance.inCountry = (String) source.readValue((String.class.getClassLoader()));
            instance.outCountry = (String) source.readValue((String.class.getClassLoader()));
            return instance;
        }

        @Override
        public CityModel[] newArray(int size) {
            return new CityModel[size];
        }
    };
}
