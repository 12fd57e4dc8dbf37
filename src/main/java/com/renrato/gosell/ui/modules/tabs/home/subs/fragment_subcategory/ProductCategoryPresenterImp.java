/*
 * Presenter that passes subcategory and main-data requests to its interactor and hands the
 * asynchronous subcategory results back to the view. Results reach the view only while one is
 * attached.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_subcategory;

import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenterImp;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;

import java.util.List;

public class ProductCategoryPresenterImp extends ModulesBasePresenterImp<ProductCategoryView> implements ProductCategoryPresenter {
    public ProductCategoryPresenterImp(ProductCategoryInteractor mInteractor) {
        // The base class keeps this interactor as mInteractor. The casts below rely on the
        // constructor's parameter type, which guarantees it is a ProductCategoryInteractor.
        super(mInteractor);
    }

    @Override
    public void getCategorySub(long id) {
        ((ProductCategoryInteractor) mInteractor).loadCategorySub(id, new ProductCategoryInteractor.OnProductSubCategoryResponseListener() {
            @Override
            public void onSuccess(List<TermModel> data) {
                // The callback can arrive after the view has detached, so this check drops the
                // result instead of calling a missing view.
                if (isViewAttached()) {
                    getMvpView().onLoadSubCategoryResponse(data);
                }
            }

            @Override
            public void onError() {
                if (isViewAttached()) {
                    // On failure the view gets only an error signal, with no error details.
                    getMvpView().onLoadSubCategoryError();
                }
            }
        });
    }

    @Override
    public void getProductCategoryMainData(long menuId, long shopId, String keyword, int type, MainTabHomeFragment.CategoryType categoryType, MainTabHomeFragment.MarketType marketType) {
        ((ProductCategoryInteractor) mInteractor).loadProductCategoryMainData(menuId, shopId, keyword, categoryType, marketType);
        // This inherited load runs after the interactor call; type goes only here and not to the
        // interactor.
        loadMainData(type);
    }
}
