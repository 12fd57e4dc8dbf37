/*
 * Adds a request for the user's deal orders to the inherited product-order loading, and
 * ListOrderPresenterImp uses both.
 */
package com.renrato.gosell.ui.general.module.list_ordered;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.tabs.home.model.ListDealOrderedModel;
import com.renrato.gosell.ui.modules.tabs.me.beecow_profile.tab_product_order.ProfileProductOrderInteractorImp;

import io.reactivex.Single;

import retrofit2.Response;

/**
 * Loads the user's product orders (as the profile tab does) and deal orders.
 */
public class ListOrderInteractorImp extends ProfileProductOrderInteractorImp {

    public Single<Response<ListDealOrderedModel>> loadDealOrder() {
        // The returned Single is cold, so nothing is sent until someone subscribes, and the raw
        // Response is passed on so the caller checks its status and body.
        return GoSellApi.getMarketService().getListMyDealOrder()
                .compose(RxFunctions.<Response<ListDealOrderedModel>>applyIOSchedulersSingle());
    }
}
