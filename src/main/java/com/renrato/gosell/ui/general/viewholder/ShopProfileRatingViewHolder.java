/*
 * Lets the user rate a shop with stars or, if they already reviewed it, shows that review with an
 * edit menu. bindView stores the RatingAndReviewModel and sets ratingStarEnable to true only when
 * there is no own review. showMyReview then either fills in the review text, rating label, title
 * and stars, or calls clearRating to show the blank prompt. Star picks, the edit entry and
 * confirmed deletes are not handled here; each posts a RatingClicked on the default EventBus. Star
 * input does nothing until bindView has enabled it, because ratingStarEnable starts false.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.event.RatingClicked;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.RatingAndReviewModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ReviewModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_review.ShopProfileReviewDialogEditReview;
import com.renrato.gosell.ui.modules.tabs.home.widget.ExpandableTextView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RatingView;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.DialogFactory;

import org.greenrobot.eventbus.EventBus;

public class ShopProfileRatingViewHolder extends BaseViewMultipleHolder {
    @BindView(R.id.fragment_market_shop_profile_review_rating_choose) RatingView mRatingChoose;
    @BindView(R.id.fragment_market_shop_profile_review_text_review) ExpandableTextView mTextReview;
    @BindView(R.id.fragment_market_shop_profile_review_rating_text) FontTextView mRatingText;
    @BindView(R.id.fragment_market_shop_profile_review_tell_us) FontTextView mTitleRating;
    @BindView(R.id.fragment_market_shop_profile_review_btn_edit) ImageView mBtnEdit;
    @BindView(R.id.fragment_market_shop_profile_review_group_btn_edit) RelativeLayout mGroupBtnEdit;
    /**
     * The item from the last bindView. showMyReview reads the shop name for the title from it.
     */
    private RatingAndReviewModel mRatingAndReviewData;
    /**
     * True only while the user has no review. It gates star input, sets the view-only state of the
     * stars and is copied into every RatingClicked this holder posts.
     */
    private boolean ratingStarEnable;

    public ShopProfileRatingViewHolder(BaseActivity baseActivity, View itemView) {
        super(baseActivity, itemView);
        // Star picks are ignored once a review exists. Otherwise the pick is posted and the stars
        // are reset to 0, so the chosen value travels only in the event; for example, picking 4
        // posts numOfRating 4 and the widget then shows 0 stars again.
        mRatingChoose.setOnChoose(new RatingView.OnRatingChoose() {
            @Override
            public void onChoose(float star) {
                if (!ratingStarEnable) return;
                ratingClicked(((int) star));
                mRatingChoose.showRatingStar(0);
                mRatingChoose.setIsViewOnly(!ratingStarEnable);
            }
        });
    }

    @Override
    public void bindView(IBaseItem iBaseItem) {
        mRatingAndReviewData = (RatingAndReviewModel) ((BaseMarketModel)iBaseItem).getSingleData();

        // The flag must be set before showMyReview, because both of its branches read it for
        // setIsViewOnly.
        if (mRatingAndReviewData.getMyReview() != null) {
            ratingStarEnable = false;
        } else {
            ratingStarEnable = true;
        }

        showMyReview(mRatingAndReviewData.getMyReview());
    }

    private void showMyReview(ReviewModel reviewModel) {
        if (reviewModel == null) {
            clearRating();
            return;
        }

        // Empty content hides the review text instead of showing a blank expandable view.
        if (!reviewModel.getContent().equals("")) {
            mTextReview.setVisibility(View.VISIBLE);
            mTextReview.setText(reviewModel.getContent());
        } else {
            mTextReview.setVisibility(View.GONE);
        }

        // The rating_text label is picked by rating minus one, and the cast truncates the value:
        // rating 5 gives index 4, and 3.7 gives 3, which gives index 2.
        String[] ratingText = AppUtils.getStringArray(R.array.rating_text);
        mRatingText.setText(ratingText[(int) reviewModel.getRating()-1]);
        mRatingText.setVisibility(View.VISIBLE);

        // The title includes the shop name through the format placeholder in
        // market_your_review_about.
        mTitleRating.setText(String.format(AppUtils.getString(R.string.market_your_review_about), mRatingAndReviewData.getShopName()));

        mGroupBtnEdit.setVisibility(View.VISIBLE);

        // On this path ratingStarEnable is false, so the stars show the saved rating as view-only.
        mRatingChoose.showRatingStar((int) reviewModel.getRating());
        mRatingChoose.setIsViewOnly(!ratingStarEnable);
    }

    /**
     * Resets the row to the empty prompt state and hides the edit group. When reached from
     * bindView, ratingStarEnable is true, so the stars become selectable.
     */
    private void clearRating() {
        mTextReview.setVisibility(View.GONE);
        mRatingText.setVisibility(View.GONE);
        mTitleRating.setText(AppUtils.getString(R.string.market_tell_us_what_you_think));
        mGroupBtnEdit.setVisibility(View.GONE);

        mRatingChoose.showRatingStar(0);
        mRatingChoose.setIsViewOnly(!ratingStarEnable);
    }

    /**
     * The edit group is visible only after showMyReview has shown a review, so ratingStarEnable is
     * false whenever this runs. Entry 0 re-posts the displayed star count and review text. Any
     * other entry asks for confirmation and, on Delete, posts a RatingClicked with delete set;
     * Cancel posts nothing.
     */
    @OnClick(R.id.fragment_market_shop_profile_review_group_btn_edit)
    public void btnEditClicked() {
        ShopProfileReviewDialogEditReview dialogEditReview = new ShopProfileReviewDialogEditReview(getContext());
        dialogEditReview.setListener(new ShopProfileReviewDialogEditReview.EditReviewListener() {
            @Override
            public void itemClicked(int position) {
                if (position == 0) {
                    ratingClicked(((int) mRatingChoose.getNumOfRating()));
                } else {
                    DialogFactory.newInstance(mBaseActivity).setTitle(AppUtils.getString(R.string.market_text_delete))
                            .setMessage(AppUtils.getString(R.string.market_text_are_you_sure_delete_review))
                            .setPositiveButton(AppUtils.getString(R.string.market_text_delete),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            RatingClicked rc = new RatingClicked();
                                            rc.setDelete(true);
                                            EventBus.getDefault().post(rc);
                                        }
                                    })
                            .setNegativeButton(AppUtils.getString(R.string.item_text_cancel)).show();
                }
            }
        });
        // The menu is shown as a tooltip anchored to the edit icon, not to the larger group that
        // received the click.
        dialogEditReview.showTooltip(mBtnEdit);
    }

    /**
     * Builds the event from the given star count, the current ratingStarEnable and whatever text
     * the review view currently holds. That text is blank for a new rating, because clearRating
     * hides the view without setting text, so a reused holder could still carry an earlier text.
     */
    private void ratingClicked(int numOfRating) {
        RatingClicked rc = new RatingClicked();
        rc.setRatingStarEnable(ratingStarEnable);
        rc.setNumOfRating(numOfRating);
        rc.setTextReview(mTextReview.getText());
        EventBus.getDefault().post(rc);
    }
}
