/*
 * Callbacks an order detail screen receives: a loading toggle, then success or error for cancel
 * and load.
 */
package com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail;

import com.renrato.gosell.mvp.MvpView;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BaseOrderHistoryModel;

import java.util.List;

public interface OrderHistoryDetailView extends MvpView {
    void onShowLoading(boolean isShowing);

    void onCancelOrderSuccess();

    void onCancelOrderError();

    void onLoadOrderDataSuccess(List<BaseOrderHistoryModel> data);

    void onLoadOrderDataError();

    /**
     * Mark-read outcome as one boolean rather than a success and error pair.
     */
    void onReadResponse(boolean response);
}
