/*
 * Callbacks the presenter uses to update the search screen: product results, suggestions (null on
 * failure), progress dialog and the no-results state.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.search;

import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.SearchSuggestionModel;

import java.util.List;

public interface CombineSearchView {

  void bindPAD(List<GSProductModel> padModels);

  void bindSuggestion(SearchSuggestionModel searchSuggestionModel);

  void showProgressDialog();
  void hideProgressDialog();

  void onNoResultsFound();
}
