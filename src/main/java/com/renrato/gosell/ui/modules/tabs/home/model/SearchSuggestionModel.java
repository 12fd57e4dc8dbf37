package com.renrato.gosell.ui.modules.tabs.home.model;

import java.util.List;

/**
 * Keywords suggested for what the user has typed, each with the category it belongs to.
 */
public class SearchSuggestionModel {
    private List<Keyword> keywords;

    public List<Keyword> getKeywords() {
        return keywords;
    }

    public static class Keyword {
        private String keyword;
        private Long categoryId;

        public String getKeyword() {
            return keyword;
        }

        public Long getCategoryId() {
            return categoryId;
        }
    }
}
