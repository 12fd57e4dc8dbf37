/*
 * Data source for the review tab. It loads the shop's rating and review summary and deletes a
 * review by id, reporting each through a listener's onSuccess or onError. It also answers directly
 * whether a user is logged in.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_review;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;
import com.renrato.gosell.ui.modules.tabs.home.model.RatingAndReviewModel;

public interface ShopProfileReviewInteractor extends ModulesBaseInteractor {

  void loadReviewAndRating(OnLoadReviewAndRatingListener listener);

  boolean isUserLogged();

  void deleteReview(OnDeleteReviewListener listener, long id);

  interface OnLoadReviewAndRatingListener {
    void onSuccess(RatingAndReviewModel data);

    void onError();
  }

  interface OnDeleteReviewListener {
    void onSuccess();

    void onError();
  }
}
