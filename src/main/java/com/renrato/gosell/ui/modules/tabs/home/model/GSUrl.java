package com.renrato.gosell.ui.modules.tabs.home.model;

/**
 * One link of the store info, e.g. type FACEBOOK, INSTAGRAM, YOUTUBE_VIDEO or ADDRESS_PAGE.
 */
public class GSUrl {
    private String urlType;
    private String urlValue;

    public String getUrlType() {
        return urlType;
    }

    public String getUrlValue() {
        return urlValue;
    }
}
