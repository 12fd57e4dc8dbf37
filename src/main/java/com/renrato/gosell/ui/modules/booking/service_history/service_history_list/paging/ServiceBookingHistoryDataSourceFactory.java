/*
 * Builds the paging data sources for the service booking history list, hands each one the single
 * CompositeDisposable given at construction, and publishes every new source through LiveData so
 * observers can reach the current one.
 */
package com.renrato.gosell.ui.modules.booking.service_history.service_history_list.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.renrato.gosell.ui.modules.booking.model.ServiceBookingListModel;

import io.reactivex.disposables.CompositeDisposable;

public class ServiceBookingHistoryDataSourceFactory extends DataSource.Factory<Integer, ServiceBookingListModel> {

    /**
     * Holds the most recently created source and is replaced on each create() call.
     */
    private MutableLiveData<ServiceBookingHistoryDataSource> serviceHistoryDataSourceLiveData = new MutableLiveData<>();
    private CompositeDisposable compositeDisposable ;

    public ServiceBookingHistoryDataSourceFactory(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    @NonNull
    @Override
    public DataSource<Integer, ServiceBookingListModel> create() {
        ServiceBookingHistoryDataSource historyDataSource = new ServiceBookingHistoryDataSource(compositeDisposable);
        // postValue works from any thread and delivers later on the main thread, so observers may
        // not see the source at once.
        serviceHistoryDataSourceLiveData.postValue(historyDataSource);
        return historyDataSource;
    }

    @NonNull
    public MutableLiveData<ServiceBookingHistoryDataSource> getServiceHistoryDataSourceLiveData() {
        return serviceHistoryDataSourceLiveData;
    }
}
