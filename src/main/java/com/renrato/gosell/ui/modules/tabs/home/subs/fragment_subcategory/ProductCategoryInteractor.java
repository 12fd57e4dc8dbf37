/*
 * Contract for a category screen with two calls. One records the category id, level, sort,
 * category type and market type for the main paged load. The other fetches a category's
 * sub-categories and answers through a listener that gets either the term list or a bare error.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_subcategory;

import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;

import java.util.List;

/**
 * loadProductCategoryMainData sets the query that the next loadMainData pages through.
 */
public interface ProductCategoryInteractor extends ModulesBaseInteractor {
    void loadProductCategoryMainData(long idCategoryMainLoad, long levelCategoryLoadProduct, String sortBy, MainTabHomeFragment.CategoryType categoryType, MainTabHomeFragment.MarketType marketType);

    void loadCategorySub(long idCategory, OnProductSubCategoryResponseListener listener);

    interface OnProductSubCategoryResponseListener {
        void onSuccess(List<TermModel> data);

        void onError();
    }
}
