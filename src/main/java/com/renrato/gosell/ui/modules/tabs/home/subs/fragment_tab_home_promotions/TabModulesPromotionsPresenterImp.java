/*
 * Loads a page of promoted products for a collection through an interactor and passes the outcome
 * to the attached view, if any. A request shows the loading progress, builds a sort key and sets
 * the loading flag. The interactor's callback then sends the products or the error to the view,
 * hides the disconnection and loading indicators, and clears the flag.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_promotions;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TabModulesPromotionsPresenterImp extends BasePresenter<TabModulesPromotionsView> implements TabModulesPromotionsPresenter {
    private TabModulesPromotionsInteractorImp mInteractor;
    /**
     * Reported by isLoading(); set when a request starts and cleared by either callback.
     */
    private AtomicBoolean isLoading = new AtomicBoolean(false);

    public TabModulesPromotionsPresenterImp(TabModulesPromotionsInteractorImp interactor) {
        mInteractor = interactor;
    }

    @Override
    public boolean isLoading() {
        return isLoading.get();
    }

    @Override
    public void getHomePromotionData(long collectionID, CollapsibleMenuItem menuItem, String sort, int page, int size) {
        // Without an interactor nothing is shown and the loading flag keeps its old value.
        if (mInteractor == null) {
            return;
        }

        if (getMvpView() != null) {
            getMvpView().onShowLoadingProgress();
        }

        // Null or empty sort gives "lastModifiedDate,desc"; "asc" gives "newPrice,asc", so a
        // non-empty value only picks the price direction.
        if (sort == null || "".equals(sort)) {
            sort = "lastModifiedDate,desc";
        } else {
            sort = "newPrice,"+ sort;
        }

        // Without a menu item the interactor asks for nothing and calls back nothing.
        isLoading.set(menuItem != null);
        mInteractor.getHomePromotionData(collectionID, menuItem, sort, page, size, new TabModulesPromotionsInteractor.OnGetHomeProductDataListener() {
            @Override
            public void onSuccess(List<GSProductModel> productModels, int page) {
                if (getMvpView() != null) {
                    getMvpView().onGetHomePromotionDataSuccess(productModels, page);
                    getMvpView().onHideDisconnection();
                    getMvpView().onHideLoadingProgress();
                }
                // Cleared even with no view attached, so isLoading() does not stay true.
                isLoading.set(false);
            }

            @Override
            public void onError(RestError error) {
                if (getMvpView() != null) {
                    getMvpView().onGetHomePromotionDataError(error);
                    getMvpView().onHideDisconnection();
                    getMvpView().onHideLoadingProgress();
                }
                isLoading.set(false);
            }
        });
    }
}
