package com.renrato.gosell.ui.modules.tabs.home.model;

/**
 * A collection that holds a product.
 */
public class GSProductCollectionModel {
    private String collectionName;

    public String getCollectionName() {
        return collectionName;
    }
}
