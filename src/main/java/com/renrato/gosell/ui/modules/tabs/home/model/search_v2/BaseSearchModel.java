package com.renrato.gosell.ui.modules.tabs.home.model.search_v2;

/**
 * A row of the search results: viewType 0 is a product or service, 1 the loading row. uniqueId
 * tells rows apart when the list is replaced.
 */
public class BaseSearchModel {
    private final int viewType;
    private final String uniqueId;

    public BaseSearchModel(int viewType) {
        this(viewType, "");
    }

    protected BaseSearchModel(int viewType, String uniqueId) {
        this.viewType = viewType;
        this.uniqueId = uniqueId;
    }

    public int getViewType() {
        return viewType;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
