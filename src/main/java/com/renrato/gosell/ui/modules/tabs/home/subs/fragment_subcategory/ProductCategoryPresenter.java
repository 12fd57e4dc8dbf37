package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_subcategory;

import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;

/**
 * Loads the sub-categories of a category and a page of its items.
 */
public interface ProductCategoryPresenter {
    void getCategorySub(long id);

    void getProductCategoryMainData(long menuId, long shopId, String keyword, int type, MainTabHomeFragment.CategoryType categoryType, MainTabHomeFragment.MarketType marketType);
}
