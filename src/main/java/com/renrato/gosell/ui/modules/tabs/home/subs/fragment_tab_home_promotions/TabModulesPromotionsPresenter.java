package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_promotions;

import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;

/**
 * isLoading lets the view skip overlapping page requests.
 */
public interface TabModulesPromotionsPresenter {
    boolean isLoading();

    void getHomePromotionData(long collectionID, CollapsibleMenuItem menuItem, String sort, int page, int size);
}
