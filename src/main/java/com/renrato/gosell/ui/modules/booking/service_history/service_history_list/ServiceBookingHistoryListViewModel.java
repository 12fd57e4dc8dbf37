/*
 * Holds the state behind the booking history screen. It builds a `LivePagedListBuilder` over a
 * data source factory, and the factory shares this object's `CompositeDisposable`. Load states are
 * read by switching onto whichever data source the factory currently exposes. Cancelling a booking
 * calls the API and posts two values: a network state for the loading dialog and a one-shot
 * true/false result. `refresh` invalidates the current data source, which makes the paged list
 * build a new one and load again from the start.
 */
package com.renrato.gosell.ui.modules.booking.service_history.service_history_list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.renrato.gosell.alarm.BookingEventManager;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.common.MutableLiveDataEvent;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.booking.model.ServiceBookingListModel;
import com.renrato.gosell.ui.modules.booking.service_history.service_history_list.paging.ServiceBookingHistoryDataSource;
import com.renrato.gosell.ui.modules.booking.service_history.service_history_list.paging.ServiceBookingHistoryDataSourceFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import retrofit2.Response;

public class ServiceBookingHistoryListViewModel extends ViewModel {

    /**
     * Used both as the page size and as the initial load hint, so the first request and every
     * later page ask for 20 items.
     */
    private static final int pageSize = 20;

    private CompositeDisposable compositeDisposable;
    private LiveData<PagedList<ServiceBookingListModel>> serviceHistoryList;
    private ServiceBookingHistoryDataSourceFactory serviceHistoryDataSourceFactory;

    private MutableLiveData<NetworkState> cancelServiceBookingNetworkStatus;
    /**
     * Each result is wrapped in an event so the screen can tell a new result from one it has
     * already handled.
     */
    private MutableLiveData<MutableLiveDataEvent<Boolean>> cancelServiceBookingStatus;

    public ServiceBookingHistoryListViewModel() {
        compositeDisposable = new CompositeDisposable();
        cancelServiceBookingNetworkStatus = new MutableLiveData<>();
        cancelServiceBookingStatus = new MutableLiveData<>();
        serviceHistoryDataSourceFactory = new ServiceBookingHistoryDataSourceFactory(compositeDisposable);

        PagedList.Config pagedListConfig =
                (new PagedList.Config.Builder())
                        .setPrefetchDistance(1) // load the next page when one item from the end is reached.
                        .setPageSize(pageSize)
                        .setInitialLoadSizeHint(pageSize)
                        .setEnablePlaceholders(false)
                        .build();

        serviceHistoryList = (new LivePagedListBuilder<>(serviceHistoryDataSourceFactory, pagedListConfig)).build();
    }

    public void cancelServiceBooking(ServiceBookingListModel serviceBooking) {
        // `postValue` is used because the API result arrives through the Rx observer, and
        // `postValue` is safe off the main thread.
        cancelServiceBookingNetworkStatus.postValue(NetworkState.LOADING);
        compositeDisposable.add(
                GoSellApi.getGoSellService()
                        .cancelServiceBooking(serviceBooking.getBookingId())
                        .compose(RxFunctions.applyIOSchedulersSingle())
                        .subscribeWith(new DisposableSingleObserver<Response<String>>() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // `LOADED` is posted even for a non-2xx response so the dialog
                                // closes. Whether the cancel worked is reported separately through
                                // `cancelServiceBookingStatus`.
                                cancelServiceBookingNetworkStatus.postValue(NetworkState.LOADED);
                                if (response.isSuccessful()) {
                                    cancelServiceBookingStatus.postValue(new MutableLiveDataEvent<>(true));
                                    // The local booking event for this id is only cancelled once
                                    // the server has accepted the cancellation.
                                    BookingEventManager.getInstance().cancelBookingEvent(serviceBooking.getBookingId());
                                } else {
                                    cancelServiceBookingStatus.postValue(new MutableLiveDataEvent<>(false));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A transport error both ends the loading state with the error
                                // message and reports the cancel as failed. The screen then shows
                                // its error dialog.
                                cancelServiceBookingNetworkStatus.postValue(NetworkState.error(e.getMessage()));
                                cancelServiceBookingStatus.postValue(new MutableLiveDataEvent<>(false));
                            }
                        })
        );
    }

    public LiveData<PagedList<ServiceBookingListModel>> getServiceBookingList() {
        return serviceHistoryList;
    }

    public LiveData<NetworkState> getNetworkState() {
        // `switchMap` follows the newest data source, so after a refresh the observer moves to the
        // new source's state. Each call returns a new `LiveData`, so the screen observes it once.
        return Transformations.switchMap(serviceHistoryDataSourceFactory.getServiceHistoryDataSourceLiveData(),
                ServiceBookingHistoryDataSource::getNetworkState);
    }

    public LiveData<NetworkState> getRefreshState() {
        return Transformations.switchMap(serviceHistoryDataSourceFactory.getServiceHistoryDataSourceLiveData(),
                ServiceBookingHistoryDataSource::getInitialLoad);
    }

    public MutableLiveData<NetworkState> getCancelServiceBookingNetworkState() {
        return cancelServiceBookingNetworkStatus;
    }

    public MutableLiveData<MutableLiveDataEvent<Boolean>> getCancelServiceBookingStatus() {
        return cancelServiceBookingStatus;
    }

    public void refresh() {
        // Before the factory has created its first data source the value is null and refresh does
        // nothing. Otherwise invalidating makes the paged list drop its pages and reload.
        if (serviceHistoryDataSourceFactory.getServiceHistoryDataSourceLiveData().getValue() != null) {
            serviceHistoryDataSourceFactory.getServiceHistoryDataSourceLiveData().getValue().invalidate();
        }
    }

    @Override
    public void onCleared() {
        // Nothing beyond the base call happens here. The shared `compositeDisposable` is left as
        // it is.
        super.onCleared();
    }
}
