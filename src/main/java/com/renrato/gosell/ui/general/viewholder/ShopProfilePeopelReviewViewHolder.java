/*
 * Shows one customer review on a shop profile, or an empty-state layout when the item holds no
 * review. bindView reads the BaseMarketModel's single data as a ReviewModel and switches between
 * the data layout and the empty layout. It hides the review text when the content is empty, then
 * fills in the avatar, author name, rating and date. lastItem hides the divider line when the row
 * is the final one.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ReviewModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.ExpandableTextView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.StringUtils;

public class ShopProfilePeopelReviewViewHolder extends BaseViewMultipleHolder {
    @BindView(R.id.item_market_people_review_text) ExpandableTextView mReviewText;
    @BindView(R.id.item_market_people_review_avatar) RoundedImageViewPlus mAvatar;
    @BindView(R.id.item_market_people_review_author_name) FontTextView mAuthorName;
    @BindView(R.id.item_market_people_review_rating) FontTextView mRatingStar;
    @BindView(R.id.item_market_people_review_date) FontTextView mDateModify;
    @BindView(R.id.item_market_people_review_line) RelativeLayout mLine;
    @BindView(R.id.fragment_market_shop_profile_review_people_data) LinearLayout mLayoutData;
    @BindView(R.id.fragment_market_shop_profile_review_people_empty) RelativeLayout mLayoutEmpty;

    public ShopProfilePeopelReviewViewHolder(BaseActivity baseActivity, View itemView) {
        super(baseActivity, itemView);
    }

    @Override
    public void bindView(IBaseItem iBaseItem) {
        ReviewModel reviewData = (ReviewModel) ((BaseMarketModel)iBaseItem).getSingleData();

        // Each branch sets both visibilities explicitly because the same holder can be bound again
        // with a different item, which would otherwise keep the previous state.
        if (reviewData == null) {
            mLayoutData.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
            // With no review, nothing below runs, so the author and rating views are not touched.
            return;
        } else {
            mLayoutData.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
        }

        // StringUtils.isEmpty decides whether the text is shown. The else branch sets VISIBLE
        // again for the same reuse reason.
        if (StringUtils.isEmpty(reviewData.getContent())) {
            mReviewText.setVisibility(View.GONE);
        } else {
            mReviewText.setVisibility(View.VISIBLE);
            mReviewText.setText(reviewData.getContent());
        }

        // Assumes a review always carries an author, since getAuthor is dereferenced twice without
        // a check.
        mAvatar.loadImage(reviewData.getAuthor().getAvatarImage());
        mAuthorName.setText(reviewData.getAuthor().getDisplayName());
        mRatingStar.setText(reviewData.getRatingString());
        mDateModify.setText(reviewData.getLastModifiedDateString());
    }

    @Override
    public void lastItem(boolean isLastItem) {
        if (isLastItem) {
            mLine.setVisibility(View.GONE);
        } else {
            mLine.setVisibility(View.VISIBLE);
        }
    }


}
