/*
 * Requests one page of promotion products in a shop collection from the REST service and hands
 * back the list and total count, or a REST error, through the listener. The request runs on the IO
 * schedulers. The total is read from the X-Total-Count response header.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_promotions;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import java.util.List;

import retrofit2.Response;

public class TabModulesPromotionsInteractorImp implements TabModulesPromotionsInteractor {

    @Override
    public void getHomePromotionData(long shopId, CollapsibleMenuItem curMenuItem, String sortBy, int pageIndex, int pageSize, OnGetHomeProductDataListener listener) {
        // With a null menu item nothing is requested and the listener is never called; the
        // presenter then does not mark itself loading.
        if (curMenuItem != null) {
            // Call API for a specific collection:
            GoSellApi.getGoSellService().getHomePromotionItems(shopId, curMenuItem.getCollectionId(), sortBy, pageIndex, pageSize)
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new BeeCowResponse<Response<List<GSProductModel>>>() {
                        @Override
                        public void onData(Response<List<GSProductModel>> response) {
                            // Stays 0 if the header is missing or not a number: get returns null,
                            // and parseInt throws on null or on text, which the empty catch
                            // swallows.
                            int totalCount = 0;
                            try {
                                totalCount = Integer.parseInt(response.headers().get("X-Total-Count"));
                            } catch (Exception ignored) {
                            }
                            // Example: header "42" with a 20-item page gives onSuccess(list, 42);
                            // the count is the header value, not the page size.
                            listener.onSuccess(response.body(), totalCount);
                        }

                        @Override
                        public void onError(RestError beeError) {
                            // The error goes to the listener unchanged, and onSuccess is not
                            // called for this request.
                            listener.onError(beeError);
                        }
                    });
        }
    }
}
