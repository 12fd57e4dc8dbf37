/*
 * Fills a shop's rating summary row. bindView reads the item as a BaseMarketModel whose single
 * data is a RatingAndReviewModel. It passes that model's rating array to the RatingDiagramView and
 * writes the average rating and the review count into two text views, which @BindView fields
 * receive from the matching binding class.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.RatingAndReviewModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RatingDiagramView;

public class ShopProfileDiagramViewHolder extends BaseViewMultipleHolder {
    @BindView(R.id.fragment_market_shop_profile_review_rating) FontTextView mTxtNumOfRating;
    @BindView(R.id.fragment_market_shop_profile_review_review) FontTextView mTxtNumOfReview;
    @BindView(R.id.fragment_market_shop_profile_review_rating_diagram) RatingDiagramView mRatingDiagram;

    public ShopProfileDiagramViewHolder(BaseActivity baseActivity, View itemView) {
        super(baseActivity, itemView);

    }

    @Override
    public void bindView(IBaseItem iBaseItem) {

        // Both casts are unchecked, so any other item type or data type throws a
        // ClassCastException here.
        RatingAndReviewModel sumaryModel = (RatingAndReviewModel) ((BaseMarketModel)iBaseItem).getSingleData();
        mRatingDiagram.setLstReviews(sumaryModel.getArrayRating());
        mTxtNumOfRating.setText(sumaryModel.getAvgRatingStringNonDecimalWith0());
        mTxtNumOfReview.setText(sumaryModel.getTotalReviewString());
    }
}
