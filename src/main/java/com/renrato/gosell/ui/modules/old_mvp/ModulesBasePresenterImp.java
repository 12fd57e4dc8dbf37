/*
 * Loads a page of main content through the interactor and maps the outcome onto the view's
 * content, loading and disconnection indicators. It also answers login state and store id from the
 * cached GoSell user.
 */
package com.renrato.gosell.ui.modules.old_mvp;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.utils.AppUtils;

public class ModulesBasePresenterImp<T extends ModulesBaseMVPView> extends BasePresenter<T>
        implements ModulesBasePresenter {

    protected ModulesBaseInteractor mInteractor;

    public ModulesBasePresenterImp(ModulesBaseInteractor interactor) {
        mInteractor = interactor;
    }

    @Override
    public void loadMainData() {
        // The no-argument form loads page 0.
        loadMainData(0);
    }

    @Override
    public void loadMainData(int page) {
        // These two calls use getMvpView() without a check, so start loading only while a view is
        // attached.
        getMvpView().onShowLoadingProgress();
        getMvpView().onHideDisconnection();

        mInteractor.loadMainData(new ModulesBaseInteractor.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // The response can arrive after the view detached; it is then dropped and the
                // indicators are left alone.
                if (!isViewAttached() || getMvpView() == null) return;

                getMvpView().onLoadMainContentResponse(data);
                getMvpView().onHideLoadingProgress();
                getMvpView().onHideDisconnection();
            }

            @Override
            public void onError() {
                if (!isViewAttached() || getMvpView() == null) return;

                getMvpView().onLoadMainContentError();
                getMvpView().onHideLoadingProgress();
                // On error the disconnection indicator is shown rather than hidden.
                getMvpView().onShowDisconnection();
            }
        }, page);
    }

    /**
     * No cached user counts as logged out.
     */
    public boolean isUserLogged() {
        GoSellUser user = AppUtils.getGoSellUserCache();

        if (user == null) return false;

        return user.isLogged();
    }

    public long getStoreId() {
        GoSellUser goSellUser = AppUtils.getGoSellUserCache();
        if (goSellUser != null
                && goSellUser.getBeeCowUserStore() != null) {
            return goSellUser.getBeeCowUserStore().getStoreId();
        }
        // Returns 0 when there is no cached user or the user has no store.
        return 0;
    }
}
