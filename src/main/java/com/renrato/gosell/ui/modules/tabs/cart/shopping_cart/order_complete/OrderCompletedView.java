/*
 * View contract for the order-completed screen: loading-state toggling only.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.order_complete;

import com.renrato.gosell.mvp.MvpView;

public interface  OrderCompletedView extends MvpView {
    void showLoading(boolean enable);
}
