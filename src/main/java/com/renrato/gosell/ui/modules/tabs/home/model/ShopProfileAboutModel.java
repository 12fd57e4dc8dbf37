package com.renrato.gosell.ui.modules.tabs.home.model;

import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.utils.CountryCityHelper;

import java.util.List;

/**
 * The "about" page of a shop profile. cityCode is a location code such as "vn-sg"; ward is the
 * district code used to build the company address when the shop has none.
 */
public class ShopProfileAboutModel {
    private String description;
    private String cityCode;
    private List<TermModel> categories;
    private String externalLink;
    private String companyAddress;
    private String email;
    private String contactNumber;
    private String ward;
    private String address;

    public String getDescription() {
        return description;
    }

    public String getCityAndCountryName() {
        return CountryCityHelper.locationCode2CityAndCountryString(cityCode);
    }

    public List<TermModel> getCategories() {
        return categories;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getEmail() {
        return email;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getWard() {
        return ward;
    }

    public String getAddress() {
        return address;
    }

    public String getCityCode() {
        return cityCode;
    }
}
