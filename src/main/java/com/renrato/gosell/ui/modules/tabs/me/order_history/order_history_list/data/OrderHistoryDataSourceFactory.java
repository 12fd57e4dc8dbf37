/*
 * Builds the paging data source for one order type and status, and publishes each source it
 * builds. The paging library calls create() for the first load and again after every invalidation.
 * Each new OrderHistoryDataSource shares the same CompositeDisposable and filters, and is posted
 * to the LiveData so observers can reach the source currently in use.
 */
package com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_list.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.renrato.gosell.ui.general.enums.OrderStatus;
import com.renrato.gosell.ui.general.enums.OrderType;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.ProdOrderHistoryModel;

import io.reactivex.disposables.CompositeDisposable;

public class OrderHistoryDataSourceFactory extends DataSource.Factory<Integer, ProdOrderHistoryModel> {

    private CompositeDisposable mCompositeDisposable;
    private MutableLiveData<OrderHistoryDataSource> mUsersDataSourceLiveData;
    private OrderType mOrderType;
    private OrderStatus mOrderStatus;

    public OrderHistoryDataSourceFactory(CompositeDisposable compositeDisposable, OrderType orderType, OrderStatus orderStatus) {
        this.mUsersDataSourceLiveData = new MutableLiveData<>();
        this.mCompositeDisposable = compositeDisposable;
        mOrderType = orderType;
        mOrderStatus = orderStatus;
    }

    @Override
    public DataSource<Integer, ProdOrderHistoryModel> create() {
        OrderHistoryDataSource productsDataSource = new OrderHistoryDataSource(mCompositeDisposable, mOrderType, mOrderStatus);
        // postValue is used because create() may run off the main thread; observers receive the
        // value later, on the main thread.
        mUsersDataSourceLiveData.postValue(productsDataSource);
        return productsDataSource;
    }

    @NonNull
    public MutableLiveData<OrderHistoryDataSource> getOrderHistoryDataSourceLiveData() {
        return mUsersDataSourceLiveData;
    }
}
