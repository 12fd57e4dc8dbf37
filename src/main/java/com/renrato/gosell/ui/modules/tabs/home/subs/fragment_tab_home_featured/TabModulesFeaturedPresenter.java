/*
 * Presenter contract that starts the store-home requests for a store and merchant.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_featured;

public interface TabModulesFeaturedPresenter {
    void getHomeFeatureData(long storeId, long merchantId);
}
