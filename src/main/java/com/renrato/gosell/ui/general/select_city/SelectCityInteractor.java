/*
 * Place-list requests: a full load for a parent code, and a search by query within that parent.
 */
package com.renrato.gosell.ui.general.select_city;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;

public interface SelectCityInteractor extends ModulesBaseInteractor {

    void loadCity(OnResponseListener listener, String param);

    void searchCity(OnResponseListener listener, String param, String query);
}
