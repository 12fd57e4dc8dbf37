/*
 * Presenter contract asking for the sub-categories shown with the store list.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_list_store;

public interface ListStorePresenter {
    void loadSubCategory();
}
