/*
 * A country or city record read from JSON by Gson, with cities nested as the same type.
 * getDisplayCountry picks one of the two name strings based on AppUtils.isInCountry(). The class
 * is not Parcelable.
 */
package com.renrato.gosell.ui.general.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.utils.AppUtils;

import java.util.List;

public class ISO3166Model {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("inCountry")
    @Expose
    private String inCountry;
    @SerializedName("outCountry")
    @Expose
    private String outCountry;

    @SerializedName("cities")
    @Expose
    private List<ISO3166Model> cities = null;

    /**
     * Upper-cases the code on every read, using the default locale. The stored code stays as
     * received.
     */
    public String getCode() {
        return code.toUpperCase();
    }


    public String getInCountry() {
        return inCountry;
    }

    /**
     * Returns inCountry when AppUtils.isInCountry() is true and outCountry otherwise.
     */
    public String getDisplayCountry() {
        if (AppUtils.isInCountry()) {
            return getInCountry();
        } else {
            return getOutCountry();
        }
    }

    public String getOutCountry() {
        return outCountry;
    }


    public List<ISO3166Model> getCities() {
        return cities;
    }

    public int getId() {
        return id;
    }


    public void setCode(String code) {
        this.code = code;
    }


    public void setInCountry(String inCountry) {
        this.inCountry = inCountry;
    }


    public void setOutCountry(String outCountry) {
        this.outCountry = outCountry;
    }

}
