/*
 * Loads the featured home tab data by starting two interactor requests in turn, first the store
 * info and then the newest products with the group menu, and forwards each outcome to the attached
 * view. Every callback, on success or error, checks that a view is still attached before touching
 * it. It then hides the disconnection state and the loading progress, so the progress goes away as
 * soon as whichever request answers first reports back.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_featured;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSStoreInfoModel;
import com.renrato.gosell.ui.modules.tabs.home.model.MenuModel;

import java.util.List;

public class TabModulesFeaturedPresenterImp extends BasePresenter<TabModulesFeaturedView> implements TabModulesFeaturedPresenter {

    private TabModulesFeaturedInteractorImp mInteractor;

    public TabModulesFeaturedPresenterImp(TabModulesFeaturedInteractorImp interactor) {
        this.mInteractor = interactor;
    }

    @Override
    public void getHomeFeatureData(long storeId, long merchantId) {
        // With no interactor nothing happens at all, not even showing the loading progress.
        if (null != mInteractor) {
            if (null != getMvpView()) {
                getMvpView().onShowLoadingProgress();
            }

            mInteractor.getHomeFeatureStoreInfo(storeId, new TabModulesFeaturedInteractor.OnGetHomeFeatureStoreInfoListener() {
                @Override
                public void onSuccess(GSStoreInfoModel model) {
                    // cache home feature store info
                    GoSellCacheHelper.getGoSellCache().putObjectToSharePreferenceSync(model);
                    // Runs after the model has already been written to shared preferences, so a
                    // detached view skips only the UI update and not the cache write.
                    if (null != getMvpView()) {
                        getMvpView().onGetHomeFeatureStoreInfoSuccess(model);
                        getMvpView().onHideDisconnection();
                        getMvpView().onHideLoadingProgress();
                    }
                }

                @Override
                public void onError(RestError error) {
                    if (null != getMvpView()) {
                        getMvpView().onGetHomeFeatureStoreInfoError(error);
                        getMvpView().onHideDisconnection();
                        getMvpView().onHideLoadingProgress();
                    }
                }
            });
            // Issued right after the store-info request; nothing here orders the two responses,
            // and both listeners hide the same progress view.
            mInteractor.getTop6NewProductsAndGroupMenu(storeId, merchantId, new TabModulesFeaturedInteractor.OnTop6NewProductsAndGroupMenuListener() {
                @Override
                public void onSuccess(List<GSProductModel> products, List<MenuModel> groupMenu) {
                    if (null != getMvpView()) {
                        getMvpView().onGetTop6NewProductsAndGroupMenuSuccess(products, groupMenu);
                        getMvpView().onHideDisconnection();
                        getMvpView().onHideLoadingProgress();
                    }
                }

                @Override
                public void onGetTopNewProductsError(RestError error) {
                    if (null != getMvpView()) {
                        // A null error skips the error callback but still hides the disconnection
                        // state and the progress, so the view does not stay in its loading state.
                        if  (null != error) getMvpView().onGetTop6NewProductsError(error);
                        getMvpView().onHideDisconnection();
                        getMvpView().onHideLoadingProgress();
                    }
                }

                @Override
                public void onGetGroupMenusError(RestError error) {
                    if (null != getMvpView()) {
                        // Same handling as the products error: the group-menu failure is shown
                        // only when an error object is present.
                        if (null != error) getMvpView().onGetGroupMenusError(error);
                        getMvpView().onHideDisconnection();
                        getMvpView().onHideLoadingProgress();
                    }
                }
            });
        }
    }

}
