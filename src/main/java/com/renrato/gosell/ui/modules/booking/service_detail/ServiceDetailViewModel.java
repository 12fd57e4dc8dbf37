/*
 * Runs two independent network loads and publishes their results through LiveData for the screen
 * to observe. The detail load posts LOADING, then LOADED with the product, or an error state. The
 * similar-services load has no status and posts a list both on success and on failure, empty on
 * failure. Every subscription joins one CompositeDisposable, which onCleared disposes.
 */
package com.renrato.gosell.ui.modules.booking.service_detail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Loads a service and the similar services of its store for ServiceDetailActivity.
 */
public class ServiceDetailViewModel extends ViewModel {

    /**
     * Holds every request, so onCleared can cancel those still running.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private MutableLiveData<NetworkState> networkState = new MutableLiveData<>();
    private MutableLiveData<GSProductModel> productModelMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<List<GSProductModel>> similarServiceMutableLiveData = new MutableLiveData<>();

    public void loadServiceDetail(long itemId) {
        // postValue works from any thread; LOADING is posted before the request is made.
        networkState.postValue(NetworkState.LOADING);
        compositeDisposable.add(GoSellApi.getGoSellService()
                .getItemDetails(itemId, true)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<GSProductModel>>() {
                    @Override
                    public void onSuccess(Response<GSProductModel> response) {
                        // A non-2xx response or an empty body counts as failure, so observers
                        // never receive a null product.
                        if (response.isSuccessful() && response.body() != null) {
                            networkState.postValue(NetworkState.LOADED);
                            productModelMutableLiveData.postValue(response.body());
                        } else {
                            networkState.postValue(NetworkState.error("Cannot load service detail"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors pass on the throwable's message, which may be
                        // null.
                        networkState.postValue(NetworkState.error(e.getMessage()));
                    }
                }));
    }

    public void loadSimilarService(long shopId, long itemId) {
        compositeDisposable.add(GoSellApi.getGoSellService()
                .getSimilarServiceItems(shopId, itemId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<List<GSProductModel>>>() {
                    @Override
                    public void onSuccess(Response<List<GSProductModel>> response) {
                        // Any failure posts an empty list instead of null, so observers can always
                        // iterate it; for example, a 404 yields an empty list.
                        similarServiceMutableLiveData.postValue(response.isSuccessful() && response.body() != null
                                ? response.body() : new ArrayList<>());
                    }

                    @Override
                    public void onError(Throwable e) {
                        similarServiceMutableLiveData.postValue(new ArrayList<>());
                    }
                }));
    }

    public MutableLiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    public MutableLiveData<GSProductModel> getProductModelMutableLiveData() {
        return productModelMutableLiveData;
    }

    public MutableLiveData<List<GSProductModel>> getSimilarServiceMutableLiveData() {
        return similarServiceMutableLiveData;
    }

    @Override
    public void onCleared() {
        // Disposing cancels requests still running, so their callbacks do not post after the
        // ViewModel is cleared.
        compositeDisposable.dispose();
        super.onCleared();
    }
}
