/*
 * Sits between the payment-method view and its interactor. Each public method passes its argument
 * straight to the matching interactor call along with an anonymous listener, and that listener
 * relays the outcome to the view. Callbacks can arrive after the view has detached, so every
 * listener first checks isViewAttached and drops the result if it fails. Each successful lookup
 * calls the one view method named after its request.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_payment_method;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.ui.general.model.ISO3166Model;

import java.util.List;

public class PagePaymentMethodPresenterImp extends BasePresenter<PagePaymentMethodView> implements PagePaymentMethodPresenter {
    /**
     * Supplied by the constructor and used for every request; this class adds no other state.
     */
    protected PagePaymentMethodInteractor mInteractor;

    public PagePaymentMethodPresenterImp(PagePaymentMethodInteractor interactor) {
        mInteractor = interactor;
    }

    @Override
    public void cancelCheckout(long orderId) {
        mInteractor.cancelCheckout(orderId, new PagePaymentMethodInteractor.OnCancelCheckoutListener() {
            @Override
            public void onSuccess(String message) {
                // The attach check guards against the view having been detached while the cancel
                // request was in flight.
                if (!isViewAttached()) return;
            }

            @Override
            public void onFail() {
                if (!isViewAttached()) return;
            }
        });
    }

    @Override
    public void loadFirstDistrict(String cityCode) {
        mInteractor.loadFirstDistrict(cityCode, new PagePaymentMethodInteractor.OnGetFirstDistrictListener() {

            @Override
            public void onSuccess(ISO3166Model model) {
                if (!isViewAttached()) return;
                // Here the view learns of success only; on failure it is not notified.
                getMvpView().onLoadFirstDistrictSuccess(model);
            }

            @Override
            public void onFail() {
                if (!isViewAttached()) return;
            }
        });
    }

    @Override
    public void loadDistrictByCode(String code) {
        mInteractor.getDistrictByCode(code, new PagePaymentMethodInteractor.OnGetDistrictByCodeListener() {
            @Override
            public void onSuccess(ISO3166Model model) {
                if (!isViewAttached()) return;
                getMvpView().onLoadDistrictByCodeSuccess(model);
            }

            @Override
            public void onFail() {
                if (!isViewAttached()) return;
            }
        });
    }

    @Override
    public void loadWardByDistrictCode(String districtCode) {
        mInteractor.getWardByDistrictCode(districtCode, new PagePaymentMethodInteractor.OnGetWardByDistrictCodeListener() {
            @Override
            public void onSuccess(List<ISO3166Model> wards) {
                // The list is passed to the view as received, including when it is empty.
                if (!isViewAttached()) return;
                getMvpView().onLoadWardByDistrictCodeSuccess(wards);
            }

            @Override
            public void onFail() {
                if (!isViewAttached()) return;
                // This is the one lookup whose failure is passed on, so the view can react when a
                // district's wards cannot be loaded.
                getMvpView().onLoadWardByDistrictCodeFail();
            }
        });
    }

    @Override
    public void loadWardByCode(String code) {
        mInteractor.getWardByCode(code, new PagePaymentMethodInteractor.OnGetWardByCodeListener() {
            @Override
            public void onSuccess(ISO3166Model model) {
                if (!isViewAttached()) return;
                getMvpView().onLoadWardByCodeSuccess(model);
            }

            @Override
            public void onFail() {
                if (!isViewAttached()) return;
            }
        });
    }

    @Override
    public void loadCityByCode(String code) {
        mInteractor.getCityByCode(code, new PagePaymentMethodInteractor.OnGetCityByCodeListener() {
            @Override
            public void onSuccess(ISO3166Model model) {
                if (!isViewAttached()) return;
                getMvpView().onLoadCityByCodeSuccess(model);
            }

            @Override
            public void onFail() {
                if (!isViewAttached()) return;
            }
        });
    }
}
