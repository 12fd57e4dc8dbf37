package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_promotions;

import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import java.util.List;

/**
 * Fetches one page of promotion products of a menu item, with the total count.
 */
public interface TabModulesPromotionsInteractor {
    void getHomePromotionData(long shopId, CollapsibleMenuItem curMenuItem, String sortBy, int pageIndex, int pageSize, OnGetHomeProductDataListener listener);

    interface OnGetHomeProductDataListener {
        void onSuccess(List<GSProductModel> gsProductModels, int totalCount);

        void onError(RestError restError);
    }
}
