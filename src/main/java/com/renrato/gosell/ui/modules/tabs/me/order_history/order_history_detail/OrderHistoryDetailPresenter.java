/*
 * Actions an order detail screen asks for, mirroring the interactor's three calls.
 */
package com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail;

public interface OrderHistoryDetailPresenter {
    void cancelOrder(long orderId);

    void loadOrderData(long orderId);

    void readOrder(String orderId);
}
