package com.renrato.gosell.ui.modules.tabs.home.model;

import com.renrato.gosell.ui.general.model.AmazonImageModel;

/**
 * A banner image with where a tap leads: redirectType is CATEGORY, PRODUCT, STORE or WEB and
 * redirectValue the id or URL.
 */
public class GSBannerModel {
    private AmazonImageModel amazonImage;
    private String redirectType;
    private String redirectValue;
    private Integer position;

    public AmazonImageModel getAmazonImage() {
        return amazonImage;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public String getRedirectValue() {
        return redirectValue;
    }

    public Integer getPosition() {
        return position;
    }
}
