/*
 * Contract through which the home products screen gets back either one page of products along with
 * a total count, or a REST error.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_products;

import com.renrato.gosell.mvp.BaseMVPView;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import java.util.List;

public interface TabModulesProductsView extends BaseMVPView {

    void onGetHomeProductDataSuccess(List<GSProductModel> productList, int totalCount);

    void onGetHomeProductDataError(RestError beeError);

}
