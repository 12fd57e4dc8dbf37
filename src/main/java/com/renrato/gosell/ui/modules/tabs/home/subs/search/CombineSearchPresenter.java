/*
 * Declares the two search-screen actions: a paged product search with category and sort, and a
 * keyword suggestion lookup.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.search;

import com.renrato.gosell.ui.general.model.TermModel;

public interface CombineSearchPresenter {

  void searchPAD(int page,
                 String query,
                 TermModel category,
                 String sort);

  void suggestion(String keyword);
}
