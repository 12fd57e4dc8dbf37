/*
 * Forwards the review request to the interactor and passes its result on to the attached view,
 * dropping the result if the view is gone.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_dialog_input_review;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.ui.modules.tabs.home.model.ReviewModel;
import com.renrato.gosell.utils.LogUtils;

public class InputReviewPresenterImp extends BasePresenter<InputReviewView> implements InputReviewPresenter {
    private final InputReviewInteractorImp mInteractor;

    public InputReviewPresenterImp(InputReviewInteractorImp interactor) {
        this.mInteractor = interactor;
    }

    @Override
    public void postReview(String content, int ratingPoint, long shopId) {
        mInteractor.postReview(new InputReviewInteractor.OnPostReviewListener() {
            @Override
            public void onSuccess(ReviewModel review) {
                try{
                    // The reply can arrive after the dialog has closed, so the view is called only
                    // while it is still attached.
                    if (isViewAttached()){
                        getMvpView().onPostReviewSuccess(review);
                    }
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onFail() {
                try{
                    if (isViewAttached()){
                        getMvpView().onPostReviewFail();
                    }
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }
        }, content, ratingPoint, shopId);
    }

}
