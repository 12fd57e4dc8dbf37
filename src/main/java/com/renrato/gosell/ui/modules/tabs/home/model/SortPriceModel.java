package com.renrato.gosell.ui.modules.tabs.home.model;

/**
 * A price sort option of the filter bar and whether it is the chosen one.
 */
public class SortPriceModel {
    private String priceSortType;
    private boolean selected;

    public SortPriceModel(String priceSortType) {
        this.priceSortType = priceSortType;
    }

    public String getPriceSortType() {
        return priceSortType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
