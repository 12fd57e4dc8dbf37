/*
 * Store front information that Gson fills straight from JSON. Field names match the keys, except
 * gsLogos, which reads "logos". There are no @Expose annotations, unlike the cart models. Only
 * allowCheckoutWithoutAccount can be changed after parsing.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.AmazonImageModel;

import java.util.List;

/**
 * Store front information: name, web address, logos, contact, links, addresses and banners.
 * addressList holds one address per line.
 */
public class GSStoreInfoModel {
    private String shopName;
    private String fullGoSellShopUrl;
    /**
     * Without this annotation, Gson would look for a "gsLogos" key and leave the field null.
     */
    @SerializedName("logos")
    private GSLogos gsLogos;
    private String contactNumber;
    private List<GSUrl> urls;
    /**
     * Primitive boolean, so a missing key reads as false; the setter lets a caller override the
     * server's value.
     */
    private boolean allowCheckoutWithoutAccount;
    /**
     * One string rather than a list: addresses are separated by line breaks, and callers must
     * split it themselves.
     */
    private String addressList;
    private List<GSBannerModel> banners;
    private String description;

    public String getShopName() {
        return shopName;
    }

    public String getFullGoSellShopUrl() {
        return fullGoSellShopUrl;
    }

    public GSLogos getGSLogos() {
        return gsLogos;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public List<GSUrl> getUrls() {
        return urls;
    }

    public boolean isAllowCheckoutWithoutAccount() {
        return allowCheckoutWithoutAccount;
    }

    public void setAllowCheckoutWithoutAccount(boolean allowCheckoutWithoutAccount) {
        this.allowCheckoutWithoutAccount = allowCheckoutWithoutAccount;
    }

    public String getAddressList() {
        return addressList;
    }

    public List<GSBannerModel> getBanners() {
        return banners;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Static nested class, so Gson can build it without an enclosing GSStoreInfoModel instance.
     */
    public static class GSLogos {
        private AmazonImageModel shopLogo;

        public AmazonImageModel getShopLogo() {
            return shopLogo;
        }
    }
}
