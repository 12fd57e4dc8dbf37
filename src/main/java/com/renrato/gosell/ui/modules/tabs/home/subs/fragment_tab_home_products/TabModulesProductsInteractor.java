/*
 * Contract for fetching one page of a shop's products for a menu item and price sort, answered
 * through the listener with the product list and a total count, or with a RestError.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_products;

import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import java.util.List;

public interface TabModulesProductsInteractor {
    void getHomeProductData(long shopId, CollapsibleMenuItem mCurMenuItem, String priceSort, int pageIndex, int pageSize, OnGetHomeProductDataListener listener);

    interface OnGetHomeProductDataListener {
        void onSuccess(List<GSProductModel> gsProductModels, int totalCount);
        void onError(RestError restError);
    }
}
