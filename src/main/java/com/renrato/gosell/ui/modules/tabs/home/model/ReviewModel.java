/*
 * Store review read through getters; two of them render the rating and the last change time as
 * display strings.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import com.renrato.gosell.utils.DateHelper;

/**
 * A store review: its text, 1 to 5 stars, author and last change time (ISO-8601).
 */
public class ReviewModel {
    private long id;
    private String content;
    private int rating;
    private AuthorModel author;
    private String lastModifiedDate;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getRating() {
        return rating;
    }

    /**
     * String.valueOf of the int, so a rating of 4 becomes "4".
     */
    public String getRatingString() {
        return String.valueOf(rating);
    }

    public AuthorModel getAuthor() {
        return author;
    }

    /**
     * Converts the stored date string to milliseconds with DateHelper, then formats those
     * milliseconds with DateHelper.formatDate.
     */
    public String getLastModifiedDateString() {
        return DateHelper.formatDate(DateHelper.getCreateAtMilisecond(lastModifiedDate), false);
    }
}
