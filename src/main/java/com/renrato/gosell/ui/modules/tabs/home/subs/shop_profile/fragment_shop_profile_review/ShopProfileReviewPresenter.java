/*
 * Presenter for the review tab that adds rating-summary loading, a login check and review deletion
 * to the base presenter.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_review;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenter;

public interface ShopProfileReviewPresenter extends ModulesBasePresenter {

  void loadReviewAndRating();

  boolean isUserLogged();

  void deleteReview(long id);
}
