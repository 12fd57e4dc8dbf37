package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_subcategory;

import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;

import java.util.List;

/**
 * Receives the sub-categories of a category, besides the main list.
 */
public interface ProductCategoryView extends ModulesBaseMVPView {
    void onLoadSubCategoryResponse(List<TermModel> data);

    void onLoadSubCategoryError();
}
