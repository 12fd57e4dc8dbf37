/*
 * Contract for looking up a city's first district asynchronously, reporting either the district or
 * a failure.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.order_complete;

import com.renrato.gosell.ui.general.model.ISO3166Model;

public interface OrderCompletedInteractor {

    void loadFirstDistrictImp (String cityName, OnLoadFirstDistrictListener listener);

    interface OnLoadFirstDistrictListener{
        void onSuccess (ISO3166Model district);
        void onFail ();
    }
}
