/*
 * Declares the asynchronous data operations the payment-method checkout page needs: cancelling an
 * order and looking up cities, districts and wards by code. Each call reports back through its own
 * listener type, with an onSuccess and an onFail callback. The presenter supplies these listeners
 * and forwards the results to the view.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_payment_method;

import com.renrato.gosell.ui.general.model.ISO3166Model;

import java.util.List;

public interface PagePaymentMethodInteractor {
    void cancelCheckout(long orderId, OnCancelCheckoutListener listener);

    void loadFirstDistrict(String cityCode, OnGetFirstDistrictListener listener);

    void getDistrictByCode(String code, OnGetDistrictByCodeListener listener);

    void getWardByDistrictCode(String districtCode, final OnGetWardByDistrictCodeListener listener);

    void getWardByCode(String code, OnGetWardByCodeListener listener);

    void getCityByCode(String code, OnGetCityByCodeListener listener);

    interface OnGetFirstDistrictListener {
        void onSuccess(ISO3166Model model);

        void onFail();
    }

    interface OnGetDistrictByCodeListener {
        void onSuccess(ISO3166Model model);

        void onFail();
    }

    /**
     * Unlike the single-record lookups, this one delivers the wards of a district as a list.
     */
    interface OnGetWardByDistrictCodeListener {
        void onSuccess(List<ISO3166Model> wards);

        void onFail();
    }

    interface OnGetWardByCodeListener {
        void onSuccess(ISO3166Model model);

        void onFail();
    }

    interface OnGetCityByCodeListener {
        void onSuccess(ISO3166Model model);

        void onFail();
    }

    interface OnCancelCheckoutListener {
        void onSuccess(String message);

        void onFail();
    }
}
