/*
 * Carries two lists of interest ids for a user: product catalog interests and company industry
 * interests. Gson fills them from dotted JSON keys, and the class passes between Android
 * components as a Parcelable. writeToParcel and CREATOR must keep the same field order, with the
 * catalog list first and the industry list second.
 */
package com.renrato.gosell.ui.modules.messenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BeeCowUserSetting implements Parcelable {
    /**
     * Stays null until Gson or a setter fills it, so a JSON body without this key leaves it null.
     */
    @SerializedName("user.product-catalog.interests")
    @Expose
    private List<Long> userProductCatalogInterests = null;

    @SerializedName("user.company-industry.interests")
    @Expose
    private List<Long> userCompanyIndustryInterests = null;

    public List<Long> getUserProductCatalogInterests() {
        return userProductCatalogInterests;
    }

    public void setUserProductCatalogInterests(List<Long> userProductCatalogInterests) {
        this.userProductCatalogInterests = userProductCatalogInterests;
    }

    public List<Long> getUserCompanyIndustryInterests() {
        return userCompanyIndustryInterests;
    }

    public void setUserCompanyIndustryInterests(List<Long> userCompanyIndustryInterests) {
        this.userCompanyIndustryInterests = userCompanyIndustryInterests;
    }

    public static final Creator<BeeCowUserSetting> CREATOR = new Creator<BeeCowUserSetting>() {
        @Override
        public BeeCowUserSetting createFromParcel(Parcel source) {
            // Each list is created before readList runs, because readList appends into an existing
            // list rather than building one. The two reads follow the same order as the two writes
            // in writeToParcel.
            BeeCowUserSetting beeCowUserSetting = new BeeCowUserSetting();
            beeCowUserSetting.userProductCatalogInterests = new ArrayList<>();
            source.readList(beeCowUserSetting.userProductCatalogInterests, Long.class.getClassLoader());
            beeCowUserSetting.userCompanyIndustryInterests = new ArrayList<>();
            source.readList(beeCowUserSetting.userCompanyIndustryInterests, Long.class.getClassLoader());
            return beeCowUserSetting;
        }

        @Override
        public BeeCowUserSetting[] newArray(int size) {
            return new BeeCowUserSetting[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the contract with createFromParcel. Swapping them would put
        // catalog ids into the industry list.
        dest.writeList(userProductCatalogInterests);
        dest.writeList(userCompanyIndustryInterests);
    }
}
