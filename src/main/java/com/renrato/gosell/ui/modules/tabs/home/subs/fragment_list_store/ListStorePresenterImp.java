/*
 * Connects the list-store view to ListStoreInteractorImp. The constructor accepts only that class,
 * which makes the casts of mInteractor hold. Sub-category results come back through callbacks that
 * reach the view only if it is still attached. An exception thrown by the view is logged instead
 * of propagating.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_list_store;

import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenterImp;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;
import com.renrato.gosell.utils.LogUtils;

import java.util.List;

public class ListStorePresenterImp extends ModulesBasePresenterImp<ListStoreMVPView> implements ListStorePresenter {

    public ListStorePresenterImp(ListStoreInteractorImp interactor) {
        super(interactor);
    }

    @Override
    public void loadSubCategory() {
        ((ListStoreInteractorImp) mInteractor).getSubCategory(new ListStoreInteractor.OnSubCategoryResponseListener() {
            @Override
            public void onSuccess(List<TermModel> terms) {
                try {
                    // The response can arrive after the view has detached, so the view is called
                    // only when isViewAttached holds.
                    if (isViewAttached()) getMvpView().onLoadSubCategoryResponse(terms);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onError() {
                try {
                    if (isViewAttached()) getMvpView().onLoadSubCategoryError();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        });
    }

    /**
     * Only stores the value in the interactor. It takes effect on the next loadMainData call.
     */
    public void setShopType(MainTabHomeFragment.ShopType shopType) {
        ((ListStoreInteractorImp) mInteractor).setShopType(shopType);
    }

    public void setCategoryId(long categoryId) {
        ((ListStoreInteractorImp) mInteractor).setCategoryId(categoryId);
    }
}
