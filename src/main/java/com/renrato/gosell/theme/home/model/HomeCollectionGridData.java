/*
 * Carries one home collection: its id, its title and its product list. All three are plain
 * settable fields with no defaults, so a collection that was never filled returns null from each
 * getter, including getData().
 */
package com.renrato.gosell.theme.home.model;

import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import java.util.List;

/**
 * The products of one home collection together with its id and title.
 */
public class HomeCollectionGridData {
    /**
     * A boxed Long, so it can be null; unboxing it into a long without a check throws.
     */
    private Long collectionId;
    private String collectionTitle;
    private List<GSProductModel> data;

    public Long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(Long collectionId) {
        this.collectionId = collectionId;
    }

    public String getCollectionTitle() {
        return collectionTitle;
    }

    public void setCollectionTitle(String collectionTitle) {
        this.collectionTitle = collectionTitle;
    }

    public List<GSProductModel> getData() {
        return data;
    }

    public void setData(List<GSProductModel> data) {
        this.data = data;
    }
}
