/*
 * Picks one of two product requests based on whether the selected item has a collection id, and
 * turns the response into a listener call. Both requests pass through
 * RxFunctions.applyIOSchedulersSingle and are observed by BeeCowResponse subclasses whose onData
 * and onError forward to the listener. The total count is read from the X-Total-Count response
 * header.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_products;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import java.util.List;

import retrofit2.Response;

public class TabModulesProductsInteractorImp implements TabModulesProductsInteractor {
    @Override
    public void getHomeProductData(long shopId, CollapsibleMenuItem itemSelected, String priceSort, int pageIndex, int pageSize, final OnGetHomeProductDataListener listener) {
        // A null selection returns without calling the listener; the presenter then does not
        // mark itself loading.
        if (itemSelected == null) {
            return;
        }
        // A collection id limits the request to that collection; without one, the
        // getItemsInsideMenuAll request is used, which takes no item id.
        if (itemSelected.getCollectionId() != null) {
            GoSellApi.getGoSellService().getItemsInsideCollection(shopId, itemSelected.getCollectionId(), priceSort, pageIndex, pageSize)
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new BeeCowResponse<Response<List<GSProductModel>>>() {
                        @Override
                        public void onData(Response<List<GSProductModel>> listResponse) {
                            // A missing or non-numeric header leaves the total at 0, while a
                            // header of "45" gives 45. The fragment asks for further pages only
                            // while it holds fewer items than this total.
                            int totalCount = 0;
                            try {
                                totalCount = Integer.parseInt(listResponse.headers().get("X-Total-Count"));
                            } catch (Exception ignored) {
                            }
                            // The body is passed on as it is and may be null.
                            listener.onSuccess(listResponse.body(), totalCount);
                        }

                        @Override
                        public void onError(RestError error) {
                            listener.onError(error);
                        }
                    });
        } else {
            GoSellApi.getGoSellService().getItemsInsideMenuAll(shopId, priceSort, pageIndex, pageSize)
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new BeeCowResponse<Response<List<GSProductModel>>>() {
                        @Override
                        public void onData(Response<List<GSProductModel>> listResponse) {
                            int totalCount = 0;
                            try {
                                totalCount = Integer.parseInt(listResponse.headers().get("X-Total-Count"));
                            } catch (Exception ignored) {
                            }
                            listener.onSuccess(listResponse.body(), totalCount);
                        }

                        @Override
                        public void onError(RestError error) {
                            listener.onError(error);
                        }
                    });
        }
    }
}
