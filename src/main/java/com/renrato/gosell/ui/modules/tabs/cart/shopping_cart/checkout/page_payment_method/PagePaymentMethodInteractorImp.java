/*
 * Each public method builds one market-service request and hands it to call. call applies
 * RxFunctions.applyIOSchedulersSingle and routes the body to a success consumer or the failure
 * runnable. The district and ward list lookups add their own check on an empty list.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_payment_method;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.model.ISO3166Model;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;

import retrofit2.Response;

/**
 * Address lookups (city, district, ward) and checkout cancellation through the market service.
 * A failed call, a non-2xx reply or an empty body ends in the listener's onFail.
 */
public class PagePaymentMethodInteractorImp implements PagePaymentMethodInteractor {

    @Override
    public void cancelCheckout(long orderId, OnCancelCheckoutListener listener) {
        call(GoSellApi.getMarketService().cancelCheckout(orderId), listener::onSuccess, listener::onFail);
    }

    @Override
    public void loadFirstDistrict(String cityCode, OnGetFirstDistrictListener listener) {
        call(GoSellApi.getMarketService().getDistrictByCity(cityCode), districts -> {
            // An empty district list counts as failure; otherwise only the first entry is passed
            // on, so a list of A, B, C gives A.
            if (districts.isEmpty()) listener.onFail();
            else listener.onSuccess(districts.get(0));
        }, listener::onFail);
    }

    @Override
    public void getDistrictByCode(String code, OnGetDistrictByCodeListener listener) {
        call(GoSellApi.getMarketService().getDistrictByCode(code), listener::onSuccess, listener::onFail);
    }

    @Override
    public void getWardByDistrictCode(String districtCode, OnGetWardByDistrictCodeListener listener) {
        call(GoSellApi.getMarketService().getWadByDistrict(districtCode), wards -> {
            // An empty ward list fails; a non-empty one is passed on whole.
            if (wards.isEmpty()) listener.onFail();
            else listener.onSuccess(wards);
        }, listener::onFail);
    }

    @Override
    public void getWardByCode(String code, OnGetWardByCodeListener listener) {
        call(GoSellApi.getMarketService().getWardByCode(code), listener::onSuccess, listener::onFail);
    }

    @Override
    public void getCityByCode(String code, OnGetCityByCodeListener listener) {
        call(GoSellApi.getMarketService().getCityByCode(code), listener::onSuccess, listener::onFail);
    }

    /**
     * onFail is a plain Runnable, so listeners cannot tell a network error, a non-2xx status and
     * an empty body apart.
     */
    private <T> void call(Single<Response<T>> request, Consumer<T> onSuccess, Runnable onFail) {
        // The explicit type argument lets the transformer match Single<Response<T>>.
        request.compose(RxFunctions.<Response<T>>applyIOSchedulersSingle())
                .subscribe(response -> {
                    // Retrofit's body() is null for non-2xx replies and can be null for a 2xx
                    // reply with no content; both cases reach onFail.
                    if (response.isSuccessful() && response.body() != null) onSuccess.accept(response.body());
                    else onFail.run();
                }, e -> onFail.run());
    }
}
