/*
 * A featured home category read from JSON: its id, metadata, display name and products. The
 * getters return the fields unchanged, so a missing items key gives null rather than an empty
 * list.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import com.renrato.gosell.ui.general.model.MetaData;

import java.util.List;

/**
 * A category of the featured home with its items.
 */
public class GSHomeFeaturedCategory {
    private long catID;
    private MetaData metadata;
    private String displayName;
    private List<GSProductModel> items;

    public long getCatID() {
        return catID;
    }

    public MetaData getMetadata() {
        return metadata;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<GSProductModel> getItems() {
        return items;
    }
}
