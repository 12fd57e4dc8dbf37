/*
 * Caches the product and deal order lists after their first successful load and filters them by
 * status for ListOrderView. Each load method filters the cached list when one exists. When page is
 * 0 and nothing is cached, it fetches the list, stores it in the map step and then filters it. An
 * unsuccessful response is turned into an HttpException so the single error branch in load handles
 * it.
 */
package com.renrato.gosell.ui.general.module.list_ordered;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

/**
 * Gives the view the orders whose status matches the filter (all of them for ALL). The server
 * sends every order at once, so only page 0 has orders; the lists are kept until clearData, so
 * changing the filter needs no new request.
 */
public class ListOrderPresenterImp extends BasePresenter<ListOrderView> {
    private final ListOrderInteractorImp interactor;
    private List<OrderModel> productOrders;
    private List<OrderModel> dealOrders;

    public ListOrderPresenterImp(ListOrderInteractorImp interactor) {
        this.interactor = interactor;
    }

    public void loadProductOrder(ListOrderActivity.PRODUCT_FILTER filter, int page) {
        // A page above 0 never sends a request, and showOrders returns an empty list for it; for
        // example, page 1 with no cache still yields an empty list.
        if (productOrders != null || page > 0) {
            showOrders(productOrders, filter.name(), page);
            return;
        }
        // The assignment inside map stores the list only for a successful, non-null body, before
        // the view sees it, so a later filter change reuses it.
        load(interactor.loadProductOrder().map(response -> {
            if (!response.isSuccessful() || response.body() == null) throw new HttpException(response);
            return productOrders = response.body();
        }), filter.name());
    }

    public void loadDealOrder(ListOrderActivity.DEAL_FILTER filter, int page) {
        if (dealOrders != null || page > 0) {
            showOrders(dealOrders, filter.name(), page);
            return;
        }
        load(interactor.loadDealOrder().map(response -> {
            // Deal orders arrive wrapped, so the inner list is checked for null as well.
            if (!response.isSuccessful() || response.body() == null || response.body().getOrders() == null) throw new HttpException(response);
            return dealOrders = response.body().getOrders();
        }), filter.name());
    }

    /**
     * After this call, the next page-0 call of either load method fetches again.
     */
    public void clearData() {
        productOrders = null;
        dealOrders = null;
    }

    private void load(Single<List<OrderModel>> request, String status) {
        getMvpView().onShowProgressBar();
        // The isViewAttached checks are needed because the request can finish after the view has
        // detached.
        request.subscribe(orders -> {
            if (!isViewAttached()) return;
            getMvpView().onHideProgressBar();
            showOrders(orders, status, 0);
        }, e -> {
            if (!isViewAttached()) return;
            getMvpView().onHideProgressBar();
            getMvpView().onLoadOrderError();
        });
    }

    private void showOrders(List<OrderModel> all, String status, int page) {
        List<OrderModel> orders = new ArrayList<>();
        if (page == 0 && all != null) {
            for (OrderModel order : all) {
                // The match ignores case, so filter PENDING keeps an order with status "pending".
                // An order with a null status is kept only for ALL.
                if ("ALL".equals(status) || status.equalsIgnoreCase(order.getStatus())) orders.add(order);
            }
        }
        // This is called even when nothing matches, and then it passes an empty list.
        getMvpView().onLoadOrderSuccess(orders);
    }
}
