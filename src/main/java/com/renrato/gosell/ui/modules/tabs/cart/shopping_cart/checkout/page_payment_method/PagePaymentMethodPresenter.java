/*
 * Actions the payment-method page can request; each maps to one interactor call whose result goes
 * back to the view.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_payment_method;

public interface PagePaymentMethodPresenter {
    void cancelCheckout(long orderId);

    void loadFirstDistrict(String cityCode);

    void loadDistrictByCode(String code);

    void loadWardByDistrictCode(String districtCode);

    void loadWardByCode(String code);

    void loadCityByCode(String code);
}
