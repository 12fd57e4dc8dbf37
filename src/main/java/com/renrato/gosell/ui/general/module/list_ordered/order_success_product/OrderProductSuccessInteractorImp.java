/*
 * Calls the market service for a single order. loadMainData fetches the order fixed at
 * construction and reports it to a listener. cancelOrder and readOrder return Singles for the
 * presenter to subscribe to. Each request is composed with the IO schedulers.
 */
package com.renrato.gosell.ui.general.module.list_ordered.order_success_product;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderModel;

import io.reactivex.Single;

import retrofit2.Response;

/**
 * Loads, cancels and marks read one product order of the older order service.
 */
public class OrderProductSuccessInteractorImp implements ModulesBaseInteractor {
    /**
     * Only loadMainData uses this id, while cancelOrder takes its own.
     */
    private final long orderId;

    public OrderProductSuccessInteractorImp(long orderId) {
        this.orderId = orderId;
    }

    @Override
    public void loadMainData(OnResponseListener listener, int page) {
        GoSellApi.getMarketService().getOrderById(orderId)
                .compose(RxFunctions.<Response<OrderModel>>applyIOSchedulersSingle())
                .subscribe(response -> {
                    // An error status, an empty body and a network failure all end in the same
                    // onError, with no detail passed on.
                    if (response.isSuccessful() && response.body() != null) listener.onSuccess(response.body());
                    else listener.onError();
                }, e -> listener.onError());
    }

    public Single<Response<OrderModel>> cancelOrder(long id) {
        return GoSellApi.getMarketService().cancelDealOrder(id).compose(RxFunctions.<Response<OrderModel>>applyIOSchedulersSingle());
    }

    public Single<Response<String>> readOrder(long notificationId) {
        return GoSellApi.getMarketService().readOrder(notificationId).compose(RxFunctions.<Response<String>>applyIOSchedulersSingle());
    }
}
