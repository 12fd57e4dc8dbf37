package com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_list.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.services.GoSellService;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.general.enums.OrderStatus;
import com.renrato.gosell.ui.general.enums.OrderType;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderItem;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.ProdOrderHistoryModel;
import com.renrato.gosell.utils.BCNumberFormat;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Page-keyed source for one order status; the key is a zero-based page number passed straight to
 * filterOrderList.
 */
public class OrderHistoryDataSource extends PageKeyedDataSource<Integer, ProdOrderHistoryModel> {

    private CompositeDisposable mCompositeDisposable;
    private GoSellService mMarketService;
    private MutableLiveData<NetworkState> mNetworkState;
    private MutableLiveData<NetworkState> mInitialLoad;
    private OrderType mOrderType;
    private OrderStatus mOrderStatus;

    public OrderHistoryDataSource(CompositeDisposable compositeDisposable, OrderType orderType, OrderStatus orderStatus) {
        this.mNetworkState = new MutableLiveData<>();
        this.mInitialLoad = new MutableLiveData<>();
        mMarketService = GoSellApi.getGoSellService();
        mCompositeDisposable = compositeDisposable;
        mOrderStatus = orderStatus;
        mOrderType = orderType;
    }

    @Override
    public void loadInitial(@NonNull final LoadInitialParams<Integer> params, @NonNull final LoadInitialCallback<Integer, ProdOrderHistoryModel> callback) {
        // Initial load state is reported separately from later pages so the screen can tell a
        // first-load failure from a load-more failure.
        mInitialLoad.postValue(NetworkState.LOADING);

        // The first request always asks for page 0 with the requested initial size.
        mCompositeDisposable.add(mMarketService.filterOrderList(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(), mOrderStatus.getType().toLowerCase(), 0, params.requestedLoadSize)
                .subscribe(r -> {
                    if (r != null) {
                        if (r.body() != null) {
                            List<OrderHistoryModel> orderHistoryModels = r.body();

                            // An empty first page is reported as an error, which the screen shows
                            // as the empty case rather than a network problem.
                            if (orderHistoryModels.size() == 0) {
                                mInitialLoad.postValue(NetworkState.error("Get no item"));
                            } else {
                                mInitialLoad.postValue(NetworkState.LOADED);
                            }
                            // A short first page means there is nothing more, so the next key is
                            // null and loadAfter is never called. A full page points the next load
                            // at page 1.
                            if (orderHistoryModels.size() < params.requestedLoadSize) {
                                callback.onResult(convertData(orderHistoryModels), null, null);
                            } else {
                                callback.onResult(convertData(orderHistoryModels), null, 1);
                            }

                        } else {
                            ResponseBody errorResponse = r.errorBody();
                            // errorBody().string() reads the stream and can throw IOException;
                            // that would go to the error consumer below.
                            mInitialLoad.postValue(NetworkState.error(errorResponse != null ? errorResponse.string() : "" ));
                        }
                    } else {
                        mInitialLoad.postValue(NetworkState.error("Get no item"));
                    }

                }, t -> {
                    // On failure callback.onResult is never called, so the paged list stays
                    // without data until a refresh creates a new source.
                    NetworkState errorState = NetworkState.error(t.getMessage());
                    mInitialLoad.postValue(errorState);
                }));
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ProdOrderHistoryModel> callback) {

    }

    @Override
    public void loadAfter(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, ProdOrderHistoryModel> callback) {
        int page = params.key;
        mNetworkState.postValue(NetworkState.LOADING);

        // The page size passed here is the load size for later pages, which can differ from the
        // initial size; the server's paging must accept that.
        mCompositeDisposable.add(mMarketService.filterOrderList(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(), mOrderStatus.getType().toLowerCase(), page, params.requestedLoadSize)
                .subscribe(r -> {
                    mNetworkState.postValue(NetworkState.LOADED);
                    // Unlike loadInitial there is no null or short-page check. An empty body
                    // yields an empty list but still advances to page + 1, and a null body becomes
                    // an empty list.
                    callback.onResult(convertData(r.body()), page + 1);
                }, t -> {
                    mNetworkState.postValue(NetworkState.error(t.getMessage()));
                }));

    }

    @NonNull
    public MutableLiveData<NetworkState> getNetworkState() {
        return mNetworkState;
    }

    @NonNull
    public MutableLiveData<NetworkState> getInitialLoad() {
        return mInitialLoad;
    }

    // Each order is shown by its first item; orders without items are skipped
    private List<ProdOrderHistoryModel> convertData(List<OrderHistoryModel> list) {
        List<ProdOrderHistoryModel> posList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (OrderHistoryModel item : list) {
                // getOrderItems is assumed non-null here; only an empty list is skipped.
                if (item.getOrderItems().isEmpty()) {
                    continue;
                }
                OrderItem firstItem = item.getOrderItems().get(0);
                // The row shows only the first item of the order, with the total item count as the
                // last argument so the row can show how many items the order has. The image, the
                // delivery order and the numeric ids are read without null checks.
                ProdOrderHistoryModel historyModel = new ProdOrderHistoryModel(
                        1,
                        String.valueOf(item.getId()),
                        String.valueOf(firstItem.getItemId()),
                        firstItem.getName(),
                        firstItem.getImage().getFullUrl(),
                        BCNumberFormat.formatPrice(firstItem.getPrice()),
                        String.valueOf(firstItem.getQuantity()),
                        firstItem.getCurrency(),
                        firstItem.getModelName(),
                        String.valueOf(firstItem.getModelId()),
                        item.getStatus(),
                        item.getDeliveryOrder().getStatus(),
                        item.getOrderItems().size()
                );
                posList.add(historyModel);
            }

        }
        return posList;
    }
}
