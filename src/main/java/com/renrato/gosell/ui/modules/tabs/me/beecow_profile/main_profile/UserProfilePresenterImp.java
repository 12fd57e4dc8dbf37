/*
 * Relays the interactor's shop-profile and user-info results to the attached profile view. Each
 * load method hands the interactor an anonymous listener keyed to one request. Each callback
 * forwards to the view only while a view is attached. Any exception thrown by the view is logged
 * rather than passed back into the interactor's subscriber.
 */
package com.renrato.gosell.ui.modules.tabs.me.beecow_profile.main_profile;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.ui.modules.messenger.model.BeeCowUserStore;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.utils.LogUtils;

public class UserProfilePresenterImp extends BasePresenter<UserProfileView> implements UserProfilePresenter {
    /**
     * Supplied by the caller and shared by both load methods.
     */
    private UserProfileInteractor mInteractor;

    public UserProfilePresenterImp(UserProfileInteractor mInteractor) {
        this.mInteractor = mInteractor;
    }


    @Override
    public void loadShopProfile(long userId) {
        mInteractor.loadShopProfile(new UserProfileInteractor.OnLoadShopProfileListener() {
            @Override
            public void onSuccess(BeeCowUserStore beeCowUserStore) {
                try {
                    // The response may arrive after the view has detached; in that case the result
                    // is dropped.
                    if (isViewAttached()) {
                        getMvpView().onLoadShopProfileSuccess(beeCowUserStore);
                    }
                } catch (Exception e) {
                    // Catching here keeps a failure inside the view's handler from reaching the Rx
                    // observer that invoked this callback.
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onError() {
                try {
                    if (isViewAttached()) {
                        getMvpView().onLoadShopProfileError();
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        }, userId);
    }

    @Override
    public void loadUsesById(long userId) {
        mInteractor.loadUserInfo(new UserProfileInteractor.OnLoadUserInfo() {

            @Override
            public void onLoadUserInfoSuccess(GoSellUser goSellUser) {
                try {
                    if (isViewAttached()) {
                        getMvpView().onLoadUserInfoSuccess(goSellUser);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onLoadUserInfoError() {
                try {
                    if (isViewAttached()) {
                        getMvpView().onLoadUserInfoError();
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        }, userId);
    }
}
