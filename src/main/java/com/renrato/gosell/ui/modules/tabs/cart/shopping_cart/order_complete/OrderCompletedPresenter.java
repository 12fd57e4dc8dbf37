/*
 * Presenter contract for loading a city's first district.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.order_complete;

public interface OrderCompletedPresenter {

    void loadFirstDistrict(String cityName);
}
