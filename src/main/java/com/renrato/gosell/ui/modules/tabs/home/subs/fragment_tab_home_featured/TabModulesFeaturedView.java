/*
 * View callbacks for the store-home tab. Store info succeeds or fails on its own. Products and
 * group menus arrive together in one success call but have separate error callbacks, so the view
 * can tell which of the two lists failed.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_featured;

import com.renrato.gosell.mvp.BaseMVPView;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSStoreInfoModel;
import com.renrato.gosell.ui.modules.tabs.home.model.MenuModel;

import java.util.List;

/**
 * Results of the store-home requests: store info, then the newest products with the store menus.
 */
public interface TabModulesFeaturedView extends BaseMVPView {
    void onGetHomeFeatureStoreInfoSuccess(GSStoreInfoModel model);

    void onGetHomeFeatureStoreInfoError(RestError error);

    void onGetTop6NewProductsAndGroupMenuSuccess(List<GSProductModel> products, List<MenuModel> groupMenu);

    void onGetTop6NewProductsError(RestError error);

    void onGetGroupMenusError(RestError error);
}
