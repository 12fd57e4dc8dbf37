/*
 * Contract for sending a shop review, with the result delivered later through the listener and the
 * review passed back on success.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_dialog_input_review;

import com.renrato.gosell.ui.modules.tabs.home.model.ReviewModel;

public interface InputReviewInteractor {

    interface OnPostReviewListener {
        void onSuccess(ReviewModel review);

        void onFail();
    }

    void postReview(OnPostReviewListener listener, String content, int ratingPoint, long shopId);

}
