package com.renrato.gosell.ui.modules.tabs.home.model;

/**
 * A first-level category of the featured home.
 */
public class GSHomeFeaturedLevel1Category {
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }
}
