/*
 * Callbacks the payment-method page implements so its presenter can push loading state and address
 * lookup results into it. These results are single city, district or ward records, a district's
 * ward list, or the failure of that list lookup.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_payment_method;

import com.renrato.gosell.mvp.MvpView;
import com.renrato.gosell.ui.general.model.ISO3166Model;

import java.util.List;

public interface PagePaymentMethodView extends MvpView {
    void showLoading(boolean loading);

    void onLoadWardByCodeSuccess(ISO3166Model model);

    void onLoadCityByCodeSuccess(ISO3166Model model);

    void onLoadDistrictByCodeSuccess(ISO3166Model model);

    void onLoadFirstDistrictSuccess(ISO3166Model model);

    void onLoadWardByDistrictCodeSuccess(List<ISO3166Model> wards);

    void onLoadWardByDistrictCodeFail();
}
