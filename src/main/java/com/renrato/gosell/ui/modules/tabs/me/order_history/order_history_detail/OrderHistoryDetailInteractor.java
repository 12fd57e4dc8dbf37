/*
 * Data calls for an order detail screen (cancel, load and mark read), each reporting to its own
 * listener with success or a bare error.
 */
package com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail;

import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BaseOrderHistoryModel;

import java.util.List;

public interface OrderHistoryDetailInteractor {
    void cancelOrderImp(long orderId, OnCancelOrderListener listener);

    void loadOrderDataImp(long orderId, OnLoadOrderData listener);

    /**
     * Unlike the other two calls, the listener comes first and the order id is a String.
     */
    void readOrder(OnReadOrder listener, String orderId);

    interface OnCancelOrderListener {
        void onSuccess();

        void onError();
    }

    interface OnLoadOrderData {
        void onSuccess(List<BaseOrderHistoryModel> baseOrderHistoryModels);

        void onError();
    }

    interface OnReadOrder {
        void onReadSuccess();

        void onReadError();
    }
}
