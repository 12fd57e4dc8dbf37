package com.renrato.gosell.ui.modules.tabs.home.event;

/**
 * Posted from the rating row of the review tab: a new rating, an edit of the user's review, or
 * its deletion.
 */
public class RatingClicked {
    private boolean delete;
    private boolean ratingStarEnable;
    private int numOfRating;
    private String textReview;

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isRatingStarEnable() {
        return ratingStarEnable;
    }

    public void setRatingStarEnable(boolean ratingStarEnable) {
        this.ratingStarEnable = ratingStarEnable;
    }

    public int getNumOfRating() {
        return numOfRating;
    }

    public void setNumOfRating(int numOfRating) {
        this.numOfRating = numOfRating;
    }

    public String getTextReview() {
        return textReview;
    }

    public void setTextReview(String textReview) {
        this.textReview = textReview;
    }
}
