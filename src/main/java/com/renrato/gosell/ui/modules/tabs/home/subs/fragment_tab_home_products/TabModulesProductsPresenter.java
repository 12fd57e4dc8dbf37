/*
 * Contract the fragment calls to load a product page, and whose isLoading holds back page requests
 * while scrolling.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_products;

import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;

public interface TabModulesProductsPresenter {
    boolean isLoading();

    void getHomeProductData(long shopId, CollapsibleMenuItem mCurMenuItem, String priceSort, int pageIndex, int pageSize);
}
