/*
 * Declares two fetch operations for the featured home tab, each of which reports its outcome
 * through a listener rather than a return value.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_featured;

import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSStoreInfoModel;
import com.renrato.gosell.ui.modules.tabs.home.model.MenuModel;

import java.util.List;

public interface TabModulesFeaturedInteractor {
    /**
     * Has separate error callbacks so that a failure of the newest-products part can be told apart
     * from a failure of the group-menu part.
     */
    interface OnTop6NewProductsAndGroupMenuListener {
        void onSuccess(List<GSProductModel> products, List<MenuModel> groupMenu);
        void onGetTopNewProductsError(RestError error);
        void onGetGroupMenusError(RestError error);
    }
    void getTop6NewProductsAndGroupMenu(long storeId, long merchantId, OnTop6NewProductsAndGroupMenuListener listener);


    interface OnGetHomeFeatureStoreInfoListener {
        void onSuccess(GSStoreInfoModel model);
        void onError(RestError error);
    }
    void getHomeFeatureStoreInfo(long storeId, OnGetHomeFeatureStoreInfoListener listener);
}
