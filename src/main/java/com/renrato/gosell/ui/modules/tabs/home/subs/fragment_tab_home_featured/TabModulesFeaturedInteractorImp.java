package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_featured;

import android.annotation.SuppressLint;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSStoreInfoModel;
import com.renrato.gosell.ui.modules.tabs.home.model.MenuModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

@SuppressLint("CheckResult")
public class TabModulesFeaturedInteractorImp implements TabModulesFeaturedInteractor {

    @Override
    public void getHomeFeatureStoreInfo(long storeId, OnGetHomeFeatureStoreInfoListener listener) {
        // The subscription is not kept, so it cannot be cancelled; the listener is called even
        // after the caller has gone away.
        GoSellApi.getGoSellService().getStoreInfo(storeId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<GSStoreInfoModel>>() {
                    @Override
                    public void onSuccess(Response<GSStoreInfoModel> homeFeatureInfoResponse) {
                        if (null != listener) {
                            // A response that is unsuccessful or has an empty body is passed on as
                            // an error built from the HTTP code and message.
                            if (null != homeFeatureInfoResponse && homeFeatureInfoResponse.isSuccessful() && null != homeFeatureInfoResponse.body()) {
                                listener.onSuccess(homeFeatureInfoResponse.body());
                            } else {
                                RestError error = new RestError();
                                error.setCode(homeFeatureInfoResponse.code());
                                error.setMessage(homeFeatureInfoResponse.message());
                                listener.onError(error);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != listener) {
                            RestError error = new RestError();
                            // Code 0 marks a failure with no HTTP response, such as a network
                            // error or exception, as opposed to a server status.
                            error.setCode(0);
                            error.setMessage(e.getMessage());
                            listener.onError(error);
                        }
                    }
                });
    }

    @Override
    public void getTop6NewProductsAndGroupMenu(long storeId, long merchantId, OnTop6NewProductsAndGroupMenuListener listener) {
        // Both requests run together and the combiner fires only when both have produced a value.
        // If either one fails, its error callback runs but the zip never completes, so onSuccess
        // is never called. An empty body, or a throw in the combiner, fails the zip, which
        // reports it as a top-products error without details.
        Single.<List<GSProductModel>, List<MenuModel>, String>zip(observer -> GoSellApi.getGoSellService().getTopNewProducts(storeId, "lastModifiedDate,desc")
                        .compose(RxFunctions.applyIOSchedulersSingle())
                        .subscribe(new BeeCowResponse<Response<List<GSProductModel>>>() {
                            @Override
                            public void onData(Response<List<GSProductModel>> response) {
                                // The body can be null on an empty response. A null given to
                                // onSuccess makes the zip fail.
                                observer.onSuccess(response.body());
                            }

                            @Override
                            public void onError(RestError error) {
                                listener.onGetTopNewProductsError(error);
                            }
                        }),
                observer -> GoSellApi.getGoSellService().getAllStoreMenus(merchantId, storeId)
                        .compose(RxFunctions.applyIOSchedulersSingle())
                        .subscribe(new BeeCowResponse<Response<List<MenuModel>>>() {
                            @Override
                            public void onData(Response<List<MenuModel>> response) {
                                observer.onSuccess(response.body());
                            }

                            @Override
                            public void onError(RestError error) {
                                listener.onGetGroupMenusError(error);
                            }
                        }), (list, list2) -> {
                            listener.onSuccess(list, list2);
                            // The combiner has to return a value to satisfy zip; the empty string
                            // is thrown away.
                            return "";
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, error -> listener.onGetTopNewProductsError(null));
    }

}
