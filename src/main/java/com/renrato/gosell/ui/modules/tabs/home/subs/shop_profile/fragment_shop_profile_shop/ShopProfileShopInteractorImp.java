/*
 * Loads one page of a shop's products from the market service for the shop fragment's presenter
 * and passes the raw product list to the listener. The shop id is fixed at construction; the page
 * number comes from each call.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_shop;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import retrofit2.Response;

public class ShopProfileShopInteractorImp implements ModulesBaseInteractor {

  private long shopId;

  public ShopProfileShopInteractorImp(long shopId) {
    this.shopId = shopId;
  }

  @Override
  public void loadMainData(final OnResponseListener listener, int currentPage) {
    GoSellApi
        .getMarketService()
        .getProductsByStore(currentPage, shopId)
        .compose(RxFunctions.applyIOSchedulersSingle())
        .subscribe(new DisposableSingleObserver<Response<List<GSProductModel>>>() {
          @Override
          public void onSuccess(Response<List<GSProductModel>> listResponse) {
            // An empty page, a null body, a failed status or a transport error all end in onError,
            // which the fragment treats as the end of the list past page 0.
            if (listResponse != null && listResponse.isSuccessful() &&
                listResponse.body() != null && listResponse.body().size() > 0) {
              listener.onSuccess(listResponse.body());
            } else {
              listener.onError();
            }
          }

          @Override
          public void onError(Throwable e) {
            listener.onError();
          }
        });
  }
}
