/*
 * Connects a CombineSearchView to a CombineSearchInteractorImp that it creates itself. The store
 * id fixed at construction goes into every product search. Each call hands the interactor an
 * anonymous listener that turns the result into view calls.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.search;

import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.SearchSuggestionModel;

import java.util.List;

public class CombineSearchPresenterImp implements CombineSearchPresenter {

  private long mStoreId;
  private CombineSearchView mSearchView;
  private CombineSearchInteractor mCombineSearchInteractor;

  public CombineSearchPresenterImp(long storeId, CombineSearchView searchView) {
    this.mStoreId = storeId;
    this.mSearchView = searchView;
    this.mCombineSearchInteractor = new CombineSearchInteractorImp();
  }

  @Override
  public void searchPAD(int page, String query, TermModel category, String sort) {
    mCombineSearchInteractor.searchPAD(mStoreId, page, query, category, sort,
        new CombineSearchInteractor.OnSearchPADFinishedListener() {
          @Override
          public void onSuccess(List<GSProductModel> padModels) {
            // Both branches hide the progress dialog, but nothing here shows it, so the caller is
            // expected to call showProgressDialog before searchPAD.
            mSearchView.hideProgressDialog();
            mSearchView.bindPAD(padModels);
          }

          @Override
          public void onError() {
            mSearchView.hideProgressDialog();
            // Network failures, unsuccessful responses and empty result lists all end here.
            mSearchView.onNoResultsFound();
          }
        });
  }

  @Override
  public void suggestion(String keyword) {
    mCombineSearchInteractor.suggestion(keyword, new CombineSearchInteractor.OnSuggestionSearchListener() {
      @Override
      public void onSuccess(SearchSuggestionModel searchSuggestion) {
        mSearchView.bindSuggestion(searchSuggestion);
      }

      @Override
      public void onError() {
        // Failure is passed to the view as a null model, so bindSuggestion must handle null.
        mSearchView.bindSuggestion(null);
      }
    });
  }
}
