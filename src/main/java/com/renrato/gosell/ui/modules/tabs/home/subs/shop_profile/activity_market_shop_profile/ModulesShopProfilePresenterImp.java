/*
 * Presenter for the shop profile screen. It reads login state and the user's own store id from the
 * cached user, and it runs follow and unfollow through the interactor. The view shows a progress
 * indicator until the result comes back.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile;

import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenterImp;
import com.renrato.gosell.utils.AppUtils;

public class ModulesShopProfilePresenterImp extends ModulesBasePresenterImp<ModulesShopProfileView>
        implements ModulesShopProfilePresenter {
    public ModulesShopProfilePresenterImp(ModulesShopProfileInteractorImp interactor) {
        super(interactor);
    }

    @Override
    public boolean isUserLogged() {
        GoSellUser beeCowUser = AppUtils.getGoSellUserCache();
        if (beeCowUser == null) {
            return false;
        } else {
            return beeCowUser.isLogged();
        }
    }

    @Override
    public long getStoreId() {
        GoSellUser beeCowUser = AppUtils.getGoSellUserCache();
        if (beeCowUser == null || beeCowUser.getBeeCowUserStore() == null) {
            return 0;
        } else {
            return beeCowUser.getBeeCowUserStore().getStoreId();
        }
    }

    @Override
    public void followShop() {
        // Progress is shown before the request starts; both callbacks hide it, but only while a
        // view is still attached.
        getMvpView().onShowLoadingProgress();
        ((ModulesShopProfileInteractorImp) mInteractor).followShop(new ModulesShopProfileInteractor.OnFollowListener() {
            @Override
            public void onFollowSuccess() {
                // If the view detached while the request was running, the result is dropped and
                // nothing is hidden.
                if (!isViewAttached()) return;

                getMvpView().onFollowSuccess();
                getMvpView().onHideLoadingProgress();
            }

            @Override
            public void onFollowError() {
                if (!isViewAttached()) return;

                getMvpView().onFollowFail();
                getMvpView().onHideLoadingProgress();
            }
        });
    }

    @Override
    public void unFollowShop() {
        getMvpView().onShowLoadingProgress();
        ((ModulesShopProfileInteractorImp) mInteractor).unFollowShop(new ModulesShopProfileInteractor.OnFollowListener() {
            // Unfollow reports through the same onFollowSuccess and onFollowFail view callbacks as
            // follow, so the view must track which action it asked for.
            @Override
            public void onFollowSuccess() {
                if (!isViewAttached()) return;

                getMvpView().onFollowSuccess();
                getMvpView().onHideLoadingProgress();
            }

            @Override
            public void onFollowError() {
                if (!isViewAttached()) return;

                getMvpView().onFollowFail();
                getMvpView().onHideLoadingProgress();
            }
        });
    }
}
