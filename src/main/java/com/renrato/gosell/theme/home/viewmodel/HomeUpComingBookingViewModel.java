package com.renrato.gosell.theme.home.viewmodel;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.alarm.BookingEventManager;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.booking.model.ServiceBookingListModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Caches upcoming bookings per tabKey for the current shop. Register the key's LiveData via
 * addUpcomingBookingLiveData before fetching; an answer for a key with no LiveData, as after
 * onCleared, is not posted.
 */
public class HomeUpComingBookingViewModel extends ViewModel {

    private Map<String, MutableLiveData<List<ServiceBookingListModel>>> collectionLiveData = new HashMap<>();
    private Map<String, List<ServiceBookingListModel>> mapData = new HashMap<>();

    @SuppressLint("CheckResult")
    public void getMyUpComingBooking(String tabKey) {
        if (!mapData.containsKey(tabKey)) {

            GoSellApi.getGoSellService()
                    .getUpcomingBooking(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId())
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<Response<List<ServiceBookingListModel>>>() {
                        @Override
                        public void onSuccess(@NonNull Response<List<ServiceBookingListModel>> responseData) {
                            // A non-successful response still caches its (likely null) body, so
                            // later calls repost that value until removeUpcomingBookingLoadedData
                            // runs.
                            mapData.put(tabKey, responseData.body());
                            if (collectionLiveData.containsKey(tabKey) && collectionLiveData.get(tabKey) != null) {
                                collectionLiveData.get(tabKey).postValue(responseData.body());
                            }

                            // Hands the same list to BookingEventManager after posting, so
                            // observers and booking events share one list instance.
                            BookingEventManager.getInstance()
                                    .updateLatestUpcomingBookingEvents(responseData.body());
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Failures post an empty list and leave the key uncached, so the next
                            // call retries.
                            if (collectionLiveData.containsKey(tabKey) && collectionLiveData.get(tabKey) != null) {
                                collectionLiveData.get(tabKey).postValue(new ArrayList<>());
                            }
                        }
                    });

        } else {

            if (collectionLiveData.containsKey(tabKey) && collectionLiveData.get(tabKey) != null) {
                collectionLiveData.get(tabKey).postValue(mapData.get(tabKey));
            }
        }
    }

    public MutableLiveData<List<ServiceBookingListModel>> getUpcomingBookingLiveData(String tabKey) {
        return collectionLiveData.get(tabKey);
    }

    /**
     * Clears the cache for every key, forcing the next getMyUpComingBooking to refetch; registered
     * LiveData objects are kept.
     */
    public void removeUpcomingBookingLoadedData() {
        mapData.clear();
    }

    public void addUpcomingBookingLiveData(String tabKey) {

        if (!collectionLiveData.containsKey(tabKey) || collectionLiveData.get(tabKey) == null) {
            MutableLiveData<List<ServiceBookingListModel>> mutableLiveData = new MutableLiveData<>();
            collectionLiveData.put(tabKey, mutableLiveData);
        }
    }

    @Override
    protected void onCleared() {
        collectionLiveData.clear();
        mapData.clear();
        super.onCleared();

    }

}
