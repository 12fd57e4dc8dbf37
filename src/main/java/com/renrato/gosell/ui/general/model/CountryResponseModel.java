/*
 * A country record from the server with an id, a code, two name strings, a flag image and its
 * cities, mapped by Gson and passed as a Parcelable. The parcel nests the flag as an
 * AmazonImageModel and writes the cities as a list of CityModel objects. Both nested classes
 * therefore have to stay Parcelable for this one to travel.
 */
package com.renrato.gosell.ui.general.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CountryResponseModel implements Parcelable {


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
    @SerializedName("flag")
    @Expose
    private AmazonImageModel flag;
    /**
     * Stays null when the object comes from Gson JSON without a "cities" key, or when the setter
     * is given null.
     */
    @SerializedName("cities")
    @Expose
    private List<CityModel> cities = null;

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

    public AmazonImageModel getFlag() {
        return flag;
    }

    public void setFlag(AmazonImageModel flag) {
        this.flag = flag;
    }

    public List<CityModel> getCities() {
        return cities;
    }

    public void setCities(List<CityModel> cities) {
        this.cities = cities;
    }

    /**
     * The order id, code, inCountry, outCountry, flag, cities is the parcel format.
     * createFromParcel reads the fields in the same order, with cities last as a list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.code);
        dest.writeValue(this.inCountry);
        dest.writeValue(this.outCountry);
        // writeValue stores the flag as a nested Parcelable, and it also keeps a null flag as
        // null.
        dest.writeValue(this.flag);
        dest.writeList(this.cities);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CountryResponseModel> CREATOR = new Parcelable.Creator<CountryResponseModel>() {

        @Override
        public CountryResponseModel createFromParcel(Parcel source) {
            CountryResponseModel instance = new CountryResponseModel();
            instance.id = (Long) source.readValue((Long.class.getClassLoader()));
            instance.code = (String) source.readValue((String.class.getClassLoader()));
            instance.inCountry = (String) source.readValue((String.class.getClassLoader()));
            instance.outCountry = (String) source.readValue((String.class.getClassLoader()));
            // Passes the AmazonImageModel class loader so the nested Parcelable's CREATOR can be
            // found when the flag is read.
            instance.flag = (AmazonImageModel) source.readValue(AmazonImageModel.class.getClassLoader());
            // readList adds into an existing list, so it must not be null
            instance.cities = new ArrayList<>();
            // Reads each element with the CityModel class loader, so CityModel.CREATOR rebuilds
            // every city.
            source.readList(instance.cities, (CityModel.class.getClassLoader()));
            return instance;
        }

        @Override
        public CountryResponseModel[] newArray(int size) {
            return new CountryResponseModel[size];
        }
    };
}
