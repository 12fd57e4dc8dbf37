/*
 * Returns the user's order list as a Single wrapping the raw Retrofit Response, composed with
 * RxFunctions.applyIOSchedulersSingle. Nothing runs until it is subscribed, and checking the HTTP
 * status is left to the caller.
 */
package com.renrato.gosell.ui.modules.tabs.me.beecow_profile.tab_product_order;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderModel;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;

/**
 * Loads the products the user has ordered.
 */
public class ProfileProductOrderInteractorImp {

    public Single<Response<List<OrderModel>>> loadProductOrder() {
        return GoSellApi.getMarketService().getListMyProductOrder()
                .compose(RxFunctions.applyIOSchedulersSingle());
    }
}
