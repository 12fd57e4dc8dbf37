/*
 * View side of promotion paging: each success brings one page of products with the overall total
 * count, and each failure brings the RestError.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_promotions;

import com.renrato.gosell.mvp.BaseMVPView;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import java.util.List;

/**
 * Receives one page of promotion products, or the error.
 */
public interface TabModulesPromotionsView extends BaseMVPView {
    void onGetHomePromotionDataSuccess(List<GSProductModel> productList, int totalCount);

    void onGetHomePromotionDataError(RestError error);
}
