/*
 * Callbacks the presenter uses to tell the review dialog whether posting succeeded.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_dialog_input_review;

import com.renrato.gosell.mvp.MvpView;
import com.renrato.gosell.ui.modules.tabs.home.model.ReviewModel;

public interface InputReviewView extends MvpView {
    void onPostReviewSuccess(ReviewModel review);

    void onPostReviewFail();
}
