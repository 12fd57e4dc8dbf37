package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_list_store;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;
import com.renrato.gosell.ui.modules.tabs.home.subs.fragment_subcategory.ProductCategoryInteractor;

/**
 * Pages through stores and loads the categories to filter them by.
 */
public interface ListStoreInteractor extends ModulesBaseInteractor {
    void getSubCategory(OnSubCategoryResponseListener listener);

    interface OnSubCategoryResponseListener extends ProductCategoryInteractor.OnProductSubCategoryResponseListener {
    }
}
