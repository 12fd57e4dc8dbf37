package com.renrato.gosell.ui.modules.tabs.home.model;

import com.renrato.gosell.utils.BCNumberFormat;

/**
 * Review overview of a shop: average rating, number of reviews, the count of reviews per star
 * (five stars first) and the logged-in user's own review, if any. shopName is set locally.
 */
public class RatingAndReviewModel {
    private float avgRating;
    private int totalReview;
    private int[] arrayRating;
    private ReviewModel myReview;
    private transient String shopName;

    public int[] getArrayRating() {
        return arrayRating;
    }

    public String getAvgRatingStringNonDecimalWith0() {
        return BCNumberFormat.formatRoundFloatRating(avgRating);
    }

    public String getTotalReviewString() {
        return BCNumberFormat.formatNumber(totalReview);
    }

    public ReviewModel getMyReview() {
        return myReview;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
