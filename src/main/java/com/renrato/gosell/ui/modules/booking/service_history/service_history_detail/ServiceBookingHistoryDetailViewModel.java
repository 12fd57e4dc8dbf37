/*
 * Loads one service booking's details and cancels a booking through GoSellApi, and reports each
 * step through LiveData that the screen observes. Each request first posts LOADING to its own
 * network-state LiveData and runs through RxFunctions.applyIOSchedulersSingle. It then posts
 * LOADED, or an error state, together with a one-shot event that carries the result. Both kinds of
 * request are kept in one CompositeDisposable, which onCleared disposes.
 */
package com.renrato.gosell.ui.modules.booking.service_history.service_history_detail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renrato.gosell.alarm.BookingEventManager;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.common.MutableLiveDataEvent;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.booking.model.ServiceBookingDetailModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import retrofit2.Response;

public class ServiceBookingHistoryDetailViewModel extends ViewModel {

    /**
     * Holds the subscriptions of both requests, so onCleared can stop any that are still running.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private MutableLiveData<NetworkState> networkState = new MutableLiveData<>();
    private MutableLiveData<MutableLiveDataEvent<ServiceBookingDetailModel>> serviceBookingLiveData = new MutableLiveData<>();
    /**
     * Kept apart from networkState, so a cancel in progress does not overwrite the loading state
     * of the detail fetch.
     */
    private MutableLiveData<NetworkState> cancelServiceBookingNetworkStatus = new MutableLiveData<>();
    private MutableLiveData<MutableLiveDataEvent<Boolean>> cancelServiceBookingStatus = new MutableLiveData<>();

    /**
     * Gives three outcomes: a 2xx reply posts LOADED with the body, a non-2xx reply posts LOADED
     * with a null event, and a transport failure posts an error state with a null event. Observers
     * must therefore handle null content.
     */
    public void getServiceBookingDetail(final long bookingId) {
        networkState.postValue(NetworkState.LOADING);
        compositeDisposable.add(GoSellApi.getGoSellService()
                .getServiceBookingDetail(bookingId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<ServiceBookingDetailModel>>() {
                    @Override
                    public void onSuccess(Response<ServiceBookingDetailModel> response) {
                        networkState.postValue(NetworkState.LOADED);
                        // A non-2xx status still counts as LOADED above; only onError produces an
                        // error state. For example, a 404 reply gives LOADED followed by a null
                        // event.
                        if (response.isSuccessful()) {
                            serviceBookingLiveData.postValue(new MutableLiveDataEvent<>(response.body()));
                        } else {
                            serviceBookingLiveData.postValue(new MutableLiveDataEvent<>(null));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        networkState.postValue(NetworkState.error(e.getMessage()));
                        serviceBookingLiveData.postValue(new MutableLiveDataEvent<>(null));
                    }
                }));
    }

    /**
     * Takes the whole model, but reads only its booking id, once for the request and once for
     * BookingEventManager.
     */
    public void cancelServiceBooking(final ServiceBookingDetailModel serviceBookingDetail) {
        cancelServiceBookingNetworkStatus.postValue(NetworkState.LOADING);
        compositeDisposable.add(GoSellApi.getGoSellService()
                .cancelServiceBooking(serviceBookingDetail.getBookingId())
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        cancelServiceBookingNetworkStatus.postValue(NetworkState.LOADED);
                        if (response.isSuccessful()) {
                            cancelServiceBookingStatus.postValue(new MutableLiveDataEvent<>(true));
                            // Runs only after a 2xx reply. It passes the same booking id to
                            // BookingEventManager, so a failed cancel leaves the booking's event
                            // untouched.
                            BookingEventManager.getInstance().cancelBookingEvent(serviceBookingDetail.getBookingId());
                        } else {
                            cancelServiceBookingStatus.postValue(new MutableLiveDataEvent<>(false));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error state carries the throwable's message, which can be null.
                        cancelServiceBookingNetworkStatus.postValue(NetworkState.error(e.getMessage()));
                        cancelServiceBookingStatus.postValue(new MutableLiveDataEvent<>(false));
                    }
                }));
    }

    /**
     * Returns the live instance itself, not a read-only view, so any caller could post to it.
     */
    public MutableLiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    public MutableLiveData<MutableLiveDataEvent<ServiceBookingDetailModel>> getServiceBookingLiveData() {
        return serviceBookingLiveData;
    }

    public MutableLiveData<NetworkState> getCancelServiceBookingNetworkState() {
        return cancelServiceBookingNetworkStatus;
    }

    public MutableLiveData<MutableLiveDataEvent<Boolean>> getCancelServiceBookingStatus() {
        return cancelServiceBookingStatus;
    }

    @Override
    public void onCleared() {
        // Disposing stops any request still in flight, so no callback posts after the screen is
        // gone. After this, getNetworkState and getServiceBookingLiveData return null, while the
        // two cancel LiveData stay set.
        compositeDisposable.dispose();
        compositeDisposable.clear();
        compositeDisposable = null;
        networkState = null;
        serviceBookingLiveData = null;
        super.onCleared();
    }

}
