package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_list_store;

import com.renrato.gosell.ui.modules.tabs.home.subs.fragment_subcategory.ProductCategoryView;

/**
 * The store list gets the same callbacks as the category screen.
 */
public interface ListStoreMVPView extends ProductCategoryView {
}
