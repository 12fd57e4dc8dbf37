package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_products;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Presenter for the home products tab: builds the sort string, asks the interactor for one page
 * and relays the result to the attached view, if any.
 */
public class TabModulesProductsPresenterImp extends BasePresenter<TabModulesProductsView>
        implements TabModulesProductsPresenter {

    private TabModulesProductsInteractorImp mInteractor;
    /**
     * True from the moment a request is sent until its success or error callback runs, so callers
     * can avoid firing a second page request.
     */
    private AtomicBoolean isLoading = new AtomicBoolean(false);

    public TabModulesProductsPresenterImp(TabModulesProductsInteractorImp mInteractor) {
        this.mInteractor = mInteractor;
    }

    @Override
    public boolean isLoading() {
        return isLoading.get();
    }

    @Override
    public void getHomeProductData(long shopId, CollapsibleMenuItem curMenuItem, String priceSortType, int pageIndex, int pageSize) {
        if (mInteractor != null) {
            if (getMvpView() != null) {
                getMvpView().onShowLoadingProgress();
            }
            // Without a price sort, the newest-modified products come first.
            String sort = "lastModifiedDate,desc"; // default
            if (priceSortType != null && !"".equals(priceSortType)) {
                // A non-empty priceSortType is appended as the direction, so "asc" gives
                // "newPrice,asc".
                sort = "newPrice," + priceSortType;
            }
            // Without a menu item the interactor asks for nothing and calls back nothing.
            isLoading.set(curMenuItem != null);
            mInteractor.getHomeProductData(shopId, curMenuItem, sort, pageIndex, pageSize, new TabModulesProductsInteractor.OnGetHomeProductDataListener() {
                @Override
                public void onSuccess(List<GSProductModel> productList, int totalCount) {
                    if (getMvpView() != null) {
                        getMvpView().onGetHomeProductDataSuccess(productList, totalCount);
                        getMvpView().onHideDisconnection();
                        getMvpView().onHideLoadingProgress();
                    }
                    // Cleared even when the view is detached, otherwise paging would stay blocked.
                    isLoading.set(false);
                }

                @Override
                public void onError(RestError beeError) {
                    if (getMvpView() != null) {
                        getMvpView().onGetHomeProductDataError(beeError);
                        getMvpView().onHideDisconnection();
                        getMvpView().onHideLoadingProgress();
                    }
                    isLoading.set(false);
                }
            });
        }
    }
}
