/*
 * Callbacks the review presenter invokes on the screen: one pair for the rating and review summary
 * load, and one pair for deleting a review.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_review;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;
import com.renrato.gosell.ui.modules.tabs.home.model.RatingAndReviewModel;

public interface ShopProfileReviewView extends ModulesBaseMVPView {

  void OnLoadReviewAndRatingResponse(RatingAndReviewModel ratingAndReview);

  void OnLoadReviewAndRatingError();

  void OnDeleteReviewSuccess();

  void OnDeleteReviewError();
}
