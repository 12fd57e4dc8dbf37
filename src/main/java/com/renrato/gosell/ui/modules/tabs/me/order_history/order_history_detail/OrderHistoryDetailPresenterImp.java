/*
 * Relays order-detail actions from the view to the interactor and sends the outcomes back to the
 * view. Each public method hands the interactor an order id and an anonymous listener. The
 * listener checks that the view is still attached before updating it. Cancel and load outcomes
 * turn the loading indicator off. The read outcome is reported as a single boolean.
 */
package com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BaseOrderHistoryModel;

import java.util.List;

public class OrderHistoryDetailPresenterImp extends BasePresenter<OrderHistoryDetailView> implements OrderHistoryDetailPresenter {
    /**
     * Supplied through the constructor; it does the actual work and answers only through the
     * listener callbacks given to it.
     */
    private final OrderHistoryDetailInteractor mInteractor;

    public OrderHistoryDetailPresenterImp(OrderHistoryDetailInteractor interactor) {
        mInteractor = interactor;
    }

    @Override
    public void cancelOrder(long orderId) {
        // The indicator goes on before the request, and both callbacks turn it off, so either
        // outcome clears it.
        getMvpView().onShowLoading(true);
        mInteractor.cancelOrderImp(orderId, new OrderHistoryDetailInteractor.OnCancelOrderListener() {
            @Override
            public void onSuccess() {
                // The reply can arrive after the view has detached; returning early skips any view
                // update then.
                if (!isViewAttached())
                    return;
                getMvpView().onShowLoading(false);
                getMvpView().onCancelOrderSuccess();
            }

            @Override
            public void onError() {
                if (!isViewAttached())
                    return;
                getMvpView().onShowLoading(false);
                getMvpView().onCancelOrderError();
            }
        });
    }

    @Override
    public void loadOrderData(long orderId) {
        // Nothing turns the indicator on in this method; its callbacks only turn it off.
        mInteractor.loadOrderDataImp(orderId, new OrderHistoryDetailInteractor.OnLoadOrderData() {
            @Override
            public void onSuccess(List<BaseOrderHistoryModel> baseOrderHistoryModels) {
                if (!isViewAttached())
                    return;
                getMvpView().onShowLoading(false);
                getMvpView().onLoadOrderDataSuccess(baseOrderHistoryModels);
            }

            @Override
            public void onError() {
                if (!isViewAttached())
                    return;
                getMvpView().onShowLoading(false);
                getMvpView().onLoadOrderDataError();
            }
        });
    }

    @Override
    public void readOrder(String orderId) {
        // Unlike the other calls, the listener comes first and the id second; success and failure
        // become onReadResponse(true) and onReadResponse(false).
        mInteractor.readOrder(new OrderHistoryDetailInteractor.OnReadOrder() {

            @Override
            public void onReadSuccess() {
                if (!isViewAttached())
                    return;
                getMvpView().onReadResponse(true);
            }

            @Override
            public void onReadError() {
                if (!isViewAttached())
                    return;

                getMvpView().onReadResponse(false);
            }
        }, orderId);
    }
}
