package com.renrato.gosell.ui.modules.tabs.home.model;

/**
 * A marketing notification: its text and where a tap leads (link type and value).
 */
public class GSMarketingModel {

    private String title;
    private String content;
    private String linkTo;
    private String linkToValue;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public String getLinkToValue() {
        return linkToValue;
    }
}
