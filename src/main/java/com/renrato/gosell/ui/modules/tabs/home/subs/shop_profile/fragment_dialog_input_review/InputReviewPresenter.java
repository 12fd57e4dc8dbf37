/*
 * Entry point that the view calls to post a review for a shop.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_dialog_input_review;

public interface InputReviewPresenter {

    void postReview(String content, int ratingPoint, long shopId);
}
