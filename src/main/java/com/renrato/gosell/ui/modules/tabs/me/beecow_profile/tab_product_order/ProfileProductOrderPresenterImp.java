/*
 * Requests the full order list and filters it in the client. Page 0 shows progress and subscribes;
 * on success it keeps the orders whose status equals the filter's enum name, ignoring case, in the
 * server's order. Both callbacks drop the result if the view has detached in the meantime.
 */
package com.renrato.gosell.ui.modules.tabs.me.beecow_profile.tab_product_order;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderModel;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Gives the view the ordered products whose status matches the filter (all of them for ALL). The
 * server sends every order at once, so only page 0 has orders.
 */
public class ProfileProductOrderPresenterImp extends BasePresenter<ProfileProductOrderView> {

    private final ProfileProductOrderInteractorImp interactor;

    public ProfileProductOrderPresenterImp(ProfileProductOrderInteractorImp interactor) {
        this.interactor = interactor;
    }

    public void loadProductOrder(ProfileProductOrderFragment.PRODUCT_FILTER filter, int page) {
        // Later pages answer at once without a progress indicator or any request.
        if (page > 0) {
            getMvpView().onLoadOrderSuccess(new ArrayList<OrderModel>());
            return;
        }
        getMvpView().onShowProgressBar();
        interactor.loadProductOrder().subscribe(new DisposableSingleObserver<Response<List<OrderModel>>>() {
            @Override
            public void onSuccess(Response<List<OrderModel>> response) {
                // Checked first in both callbacks, so a detached view gets neither the hidden
                // progress nor the result.
                if (!isViewAttached()) return;
                getMvpView().onHideProgressBar();
                // A response that is not successful, or one with a null body, counts as an error,
                // just like a network failure.
                if (response.isSuccessful() && response.body() != null) {
                    List<OrderModel> orders = new ArrayList<>();
                    for (OrderModel order : response.body()) {
                        // A null status passes only under ALL, since equalsIgnoreCase returns
                        // false for null; otherwise a status differing only in letter case from
                        // the filter's name still matches.
                        if (filter == ProfileProductOrderFragment.PRODUCT_FILTER.ALL || filter.name().equalsIgnoreCase(order.getStatus())) {
                            orders.add(order);
                        }
                    }
                    getMvpView().onLoadOrderSuccess(orders);
                } else {
                    getMvpView().onLoadOrderError();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) return;
                getMvpView().onHideProgressBar();
                getMvpView().onLoadOrderError();
            }
        });
    }
}
