/*
 * Builds a paged list of order-history items for one order type and status, loading the items
 * through a data-source factory that shares this view model's CompositeDisposable. The factory
 * exposes its current data source as LiveData. The network and refresh states are switch-mapped
 * onto that source, so they follow each new source created after invalidation. refresh invalidates
 * the current source, and onCleared disposes the shared container.
 */
package com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_list.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.general.enums.OrderStatus;
import com.renrato.gosell.ui.general.enums.OrderType;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.ProdOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_list.data.OrderHistoryDataSource;
import com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_list.data.OrderHistoryDataSourceFactory;

import io.reactivex.disposables.CompositeDisposable;

public class OrderHistoryViewModel extends ViewModel {

    /**
     * Used for both the page size and the initial load hint, so the first request asks for 20
     * items, the same as each later page.
     */
    private static final int pageSize = 20;

    private LiveData<PagedList<ProdOrderHistoryModel>> mOrderHistoryList;
    private CompositeDisposable mCompositeDisposable;
    private OrderHistoryDataSourceFactory mOrderHistoryDataSourceFactory;

    public OrderHistoryViewModel(OrderType orderType, OrderStatus orderStatus) {
        mCompositeDisposable = new CompositeDisposable();
        mOrderHistoryDataSourceFactory = new OrderHistoryDataSourceFactory(mCompositeDisposable, orderType, orderStatus);

        // A prefetch distance of 1 requests the next page only when the user is within one item of
        // the end. With placeholders off, the list length grows only as pages arrive.
        PagedList.Config pagedListConfig = new PagedList.Config.Builder()
                .setPrefetchDistance(1)
                .setPageSize(pageSize)
                .setInitialLoadSizeHint(pageSize)
                .setEnablePlaceholders(false)
                .build();

        mOrderHistoryList = new LivePagedListBuilder<>(mOrderHistoryDataSourceFactory, pagedListConfig).build();
    }

    public LiveData<PagedList<ProdOrderHistoryModel>> getOrderList() {
        return mOrderHistoryList;
    }

    public LiveData<NetworkState> getNetworkState() {
        // Each call builds a new switchMap LiveData, so callers should observe it once rather than
        // call this repeatedly.
        return Transformations.switchMap(mOrderHistoryDataSourceFactory.getOrderHistoryDataSourceLiveData(),
                OrderHistoryDataSource::getNetworkState);
    }

    public LiveData<NetworkState> getRefreshState() {
        return Transformations.switchMap(mOrderHistoryDataSourceFactory.getOrderHistoryDataSourceLiveData(),
                OrderHistoryDataSource::getInitialLoad);
    }

    /**
     * Does nothing until the factory has produced a data source, since the LiveData value is null
     * before then.
     */
    public void refresh() {
        if (mOrderHistoryDataSourceFactory.getOrderHistoryDataSourceLiveData().getValue() != null) {
            mOrderHistoryDataSourceFactory.getOrderHistoryDataSourceLiveData().getValue().invalidate();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the container that was handed to the factory, so any subscriptions added to it
        // are cancelled when the view model is cleared.
        mCompositeDisposable.dispose();
    }
}
