/*
 * Presents the review tab by forwarding each call to the interactor given at construction and
 * turning each listener result into the matching ShopProfileReviewView callback. Results that
 * arrive after the view detaches are dropped. Exceptions thrown by the view while handling them
 * are logged instead of propagating back into the network callback.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_review;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenterImp;
import com.renrato.gosell.ui.modules.tabs.home.model.RatingAndReviewModel;
import com.renrato.gosell.utils.LogUtils;

public class ShopProfileReviewPresenterImp extends
    ModulesBasePresenterImp<ShopProfileReviewView>
    implements ShopProfileReviewPresenter {

  /**
   * The casts to ShopProfileReviewInteractor below hold only while mInteractor is the interactor
   * passed in here.
   */
  public ShopProfileReviewPresenterImp(ShopProfileReviewInteractorImp interactorImp) {
    super(interactorImp);
  }

  @Override
  public void loadReviewAndRating() {
    ((ShopProfileReviewInteractor) mInteractor).loadReviewAndRating(
        new ShopProfileReviewInteractor.OnLoadReviewAndRatingListener() {
          @Override
          public void onSuccess(RatingAndReviewModel data) {
            try {
              // The isViewAttached check covers a fragment whose view was destroyed while the
              // request was in flight.
              if (isViewAttached()) {
                getMvpView().OnLoadReviewAndRatingResponse(data);
              }
            } catch (Exception ex) {
              LogUtils.e(ex.toString());
            }
          }

          @Override
          public void onError() {
            try {
              if (isViewAttached()) {
                getMvpView().OnLoadReviewAndRatingError();
              }
            } catch (Exception ex) {
              LogUtils.e(ex.toString());
            }
          }
        });
  }

  @Override
  public boolean isUserLogged() {
    // Synchronous, unlike the other two calls, so it can be used directly in a condition.
    return ((ShopProfileReviewInteractor) mInteractor).isUserLogged();
  }

  @Override
  public void deleteReview(long id) {
    ((ShopProfileReviewInteractor) mInteractor).deleteReview(
        new ShopProfileReviewInteractor.OnDeleteReviewListener() {
          @Override
          public void onSuccess() {
            try {
              if (isViewAttached()) {
                getMvpView().OnDeleteReviewSuccess();
              }
            } catch (Exception ex) {
              LogUtils.e(ex.toString());
            }
          }

          @Override
          public void onError() {
            try {
              if (isViewAttached()) {
                getMvpView().OnDeleteReviewError();
              }
            } catch (Exception ex) {
              LogUtils.e(ex.toString());
            }
          }
        }, id);
  }
}
