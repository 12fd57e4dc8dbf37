/*
 * Fetches the districts of a city from the market service as an async Single and reports the first
 * district of the list. An empty, unsuccessful or null response, and any error, all go to onFail.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.order_complete;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.model.ISO3166Model;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import retrofit2.Response;

public class OrderCompletedInteractorImp implements OrderCompletedInteractor {

    @Override
    public void loadFirstDistrictImp(String city, OnLoadFirstDistrictListener listener) {
        // Upper-cases the city with the default locale before the request; a null city throws here
        // before any request is made.
        GoSellApi.getMarketService().getDistrictByCity(city.toUpperCase())
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<List<ISO3166Model>>>() {
                    @Override
                    public void onSuccess(Response<List<ISO3166Model>> listResponse) {
                        // Succeeds only for a successful response with a non-empty body. For
                        // example, a body holding three districts yields its first, and an empty
                        // list goes to onFail.
                        if (listResponse != null && listResponse.isSuccessful() && listResponse.body() != null && !listResponse.body().equals("") && listResponse.body().size() > 0)
                            listener.onSuccess(listResponse.body().get(0));
                        else
                            listener.onFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFail();
                    }
                });
    }
}
