/*
 * Sends one service booking request and reports its progress and outcome through two LiveData
 * streams, each value wrapped in MutableLiveDataEvent. makeServiceBooking first posts LOADING,
 * then subscribes to the API call on the schedulers that RxFunctions applies. On reply it posts to
 * both streams. Observers get the streams through the two getters. Every update uses postValue, so
 * the callbacks may run off the main thread.
 */
package com.renrato.gosell.ui.modules.booking.service_booking;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.common.MutableLiveDataEvent;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ServiceBookingRequestModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;

import retrofit2.Response;

public class ServiceBookingViewModel extends ViewModel {

    /**
     * networkState carries the loading, loaded or error state. makeServiceBookingStatus carries
     * the response body, or null whenever the booking failed.
     */
    private MutableLiveData<MutableLiveDataEvent<NetworkState>> networkState = new MutableLiveData<>();
    private MutableLiveData<MutableLiveDataEvent<UpdateDeliveryInfoResponseModel>> makeServiceBookingStatus = new MutableLiveData<>();

    public void makeServiceBooking(ServiceBookingRequestModel bookingRequestModel) {
        // LOADING is posted before the request starts, so observers can show progress before any
        // result arrives.
        networkState.postValue(new MutableLiveDataEvent<>(NetworkState.LOADING));
        GoSellApi.getGoSellService()
                .makeServiceBooking(bookingRequestModel)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<UpdateDeliveryInfoResponseModel>>() {
                    @Override
                    public void onData(Response<UpdateDeliveryInfoResponseModel> data) {
                        // A reply with a non-success HTTP status counts as a failure: the result
                        // is posted as null and the error carries a fixed message rather than the
                        // server's. On success, LOADED is posted before the body; on failure, the
                        // null result is posted before the error.
                        if (data.isSuccessful()) {
                            networkState.postValue(new MutableLiveDataEvent<>(NetworkState.LOADED));
                            // body() can be null for a successful reply with an empty body.
                            // Observers then receive null, just as on failure.
                            makeServiceBookingStatus.postValue(new MutableLiveDataEvent<>(data.body()));
                        } else {
                            makeServiceBookingStatus.postValue(new MutableLiveDataEvent<>(null));
                            networkState.postValue(new MutableLiveDataEvent<>(NetworkState.error("Cannot make service booking")));
                        }
                    }

                    @Override
                    public void onError(RestError e) {
                        makeServiceBookingStatus.postValue(new MutableLiveDataEvent<>(null));
                        networkState.postValue(new MutableLiveDataEvent<>(NetworkState.error(e.getMessage())));
                    }
                });
    }

    public MutableLiveData<MutableLiveDataEvent<NetworkState>> getNetworkState() {
        return networkState;
    }

    public MutableLiveData<MutableLiveDataEvent<UpdateDeliveryInfoResponseModel>> getMakeServiceBookingStatus() {
        return makeServiceBookingStatus;
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
