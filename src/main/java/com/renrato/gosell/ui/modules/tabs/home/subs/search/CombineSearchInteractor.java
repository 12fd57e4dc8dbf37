/*
 * Contract for store search. searchPAD fetches one page of products and services for a store,
 * keyword, category and sort, and suggestion fetches keyword suggestions. Each reports through its
 * own listener, whose onError carries no details.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.search;

import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.SearchSuggestionModel;

import java.util.List;

/**
 * Searches the store's products and services, and suggests keywords.
 */
public interface CombineSearchInteractor {
    void searchPAD(long storeId, int page, String keyword, TermModel category, String sort, OnSearchPADFinishedListener listener);

    void suggestion(String keyword, OnSuggestionSearchListener listener);

    interface OnSearchPADFinishedListener {
        void onSuccess(List<GSProductModel> productModels);

        void onError();
    }

    interface OnSuggestionSearchListener {
        void onSuccess(SearchSuggestionModel searchSuggestionModel);

        void onError();
    }
}
