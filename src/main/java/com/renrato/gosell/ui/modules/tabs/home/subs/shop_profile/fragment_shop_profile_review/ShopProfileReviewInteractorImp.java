/*
 * Fetches one shop's reviews and rating summary from the market service, deletes reviews, and
 * turns each HTTP outcome into a listener callback. The shop id fixed at construction scopes both
 * loads. Each network call is composed with the shared scheduler transformer and subscribed at
 * once. A transport error, an unsuccessful status or an unusable body all end in the listener's
 * onError.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_review;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.RatingAndReviewModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ReviewModel;
import com.renrato.gosell.utils.AppUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ShopProfileReviewInteractorImp implements ShopProfileReviewInteractor {

  private long shopId;

  public ShopProfileReviewInteractorImp(long shopId) {
    this.shopId = shopId;
  }

  @Override
  public void loadMainData(final OnResponseListener listener, int currentPage) {
    // Requests page currentPage of this shop's reviews and wraps each review in a BaseMarketModel
    // before handing the list to the listener.
    GoSellApi.getMarketService()
        .getListReview(currentPage, shopId)
        .compose(RxFunctions.applyIOSchedulersSingle())
        .subscribe(new DisposableSingleObserver<Response<List<ReviewModel>>>() {
          @Override
          public void onSuccess(Response<List<ReviewModel>> listResponse) {
            // An empty page counts as an error, so a caller paging forward learns the end was
            // reached through onError. For example, a body of three reviews yields three wrappers
            // in the same order, while a body of zero yields onError.
            if (listResponse != null && listResponse.isSuccessful() &&
                listResponse.body() != null && listResponse.body().size() > 0) {
              List<BaseMarketModel> list = new ArrayList<>();
              for (ReviewModel model : listResponse.body()) {
                BaseMarketModel marketModel = new BaseMarketModel();
                // 19 is the review item view type
                marketModel.setType(19);
                marketModel.setSingleData(model);
                list.add(marketModel);
              }
              listener.onSuccess(list);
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

  @Override
  public void loadReviewAndRating(final OnLoadReviewAndRatingListener listener) {
    GoSellApi.getMarketService()
        .getRatingAndReview(shopId)
        .compose(RxFunctions.applyIOSchedulersSingle())
        .subscribe(new DisposableSingleObserver<Response<RatingAndReviewModel>>() {
          @Override
          public void onSuccess(Response<RatingAndReviewModel> response) {
            // Unlike the review pages, any non-null body is passed on whole, with no size check.
            if (response != null && response.isSuccessful() && response.body() != null) {
              listener.onSuccess(response.body());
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

  @Override
  public boolean isUserLogged() {
    // Reads only the locally cached user, with no network call; no cached user counts as logged
    // out.
    GoSellUser user = AppUtils.getGoSellUserCache();
    return user != null && user.isLogged();
  }

  @Override
  public void deleteReview(final OnDeleteReviewListener listener, long id) {
    GoSellApi.getMarketService()
        .deleteReview(id)
        .compose(RxFunctions.applyIOSchedulersSingle())
        .subscribe(new DisposableSingleObserver<Response<String>>() {
          @Override
          public void onSuccess(Response<String> response) {
            // Success depends on the HTTP status alone; the String body is never read.
            if (response != null && response.isSuccessful()) {
              listener.onSuccess();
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
