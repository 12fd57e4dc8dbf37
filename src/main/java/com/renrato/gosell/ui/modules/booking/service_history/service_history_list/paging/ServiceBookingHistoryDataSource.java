package com.renrato.gosell.ui.modules.booking.service_history.service_history_list.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.booking.model.ServiceBookingListModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Pages are keyed by page number; the first request uses page 0 and the next key is 1, so page N
 * starts at row N times the page size.
 */
public class ServiceBookingHistoryDataSource extends PageKeyedDataSource<Integer, ServiceBookingListModel> {

    private CompositeDisposable compositeDisposable;
    private MutableLiveData<NetworkState> networkState = new MutableLiveData<>();
    private MutableLiveData<NetworkState> initialLoad = new MutableLiveData<>();

    public ServiceBookingHistoryDataSource(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, ServiceBookingListModel> callback) {
        // initialLoad reports only the first page; later pages report through networkState, so the
        // UI can show a full-screen state and a footer state apart.
        initialLoad.postValue(NetworkState.LOADING);
        compositeDisposable.add(GoSellApi.getGoSellService().getServiceBookingList(
                GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(),
                params.requestedLoadSize,
                0)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<List<ServiceBookingListModel>>>() {
                    @Override
                    public void onSuccess(Response<List<ServiceBookingListModel>> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                List<ServiceBookingListModel> list = response.body();
                                // An empty first page is posted as an error so observers can show
                                // an empty view, but the callback below still runs and ends
                                // paging.
                                if(list.size() == 0){
                                    initialLoad.postValue(NetworkState.error("Get no item"));
                                }else{
                                    initialLoad.postValue(NetworkState.LOADED);
                                }
                                // A page shorter than requested means there is no next page
                                if (list.size() < params.requestedLoadSize) {
                                    // A null next key tells the paging library not to call
                                    // loadAfter again.
                                    callback.onResult(response.body(), null, null);
                                } else {
                                    callback.onResult(response.body(), null, 1);
                                }

                            } else {
                                // A non-null body is reported only through initialLoad, and the
                                // callback is never called, so the list stays empty until a new
                                // data source is made.
                                ResponseBody body = response.errorBody();
                                try {
                                    initialLoad.postValue(NetworkState.error(body != null ? body.string() : ""));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            initialLoad.postValue(NetworkState.error("Get no item"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first request also leaves the callback uncalled, so no page is
                        // delivered and paging does not go on.
                        NetworkState state = NetworkState.error(e.getMessage());
                        initialLoad.postValue(state);
                    }
                }));
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ServiceBookingListModel> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ServiceBookingListModel> callback) {
        // The key passed in is the page to fetch now; the key handed back is one more, e.g. key 1
        // fetches page 1 and returns key 2.
        int currentPage = params.key;
        int nextPage = currentPage + 1;
        networkState.postValue(NetworkState.LOADING);
        compositeDisposable.add(GoSellApi.getGoSellService().getServiceBookingList(
                GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(),
                params.requestedLoadSize,
                currentPage)
                .subscribe(response -> {
                            if (response.isSuccessful() && response.body() != null) {
                                networkState.postValue(NetworkState.LOADED);
                                callback.onResult(response.body(), nextPage);
                            } else {
                                networkState.postValue(NetworkState.error("Get no item"));
                            }
                        },
                        e -> {
                            networkState.postValue(NetworkState.error(e.getMessage()));
                        }));

    }

    @NonNull
    public MutableLiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    @NonNull
    public MutableLiveData<NetworkState> getInitialLoad() {
        return initialLoad;
    }
}
