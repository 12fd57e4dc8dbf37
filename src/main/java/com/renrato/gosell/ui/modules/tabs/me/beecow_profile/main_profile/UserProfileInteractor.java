/*
 * Contract for a user's profile: it loads the user's store and the user's info by user id, and
 * each answers through its own listener with a success value or a bare error.
 */
package com.renrato.gosell.ui.modules.tabs.me.beecow_profile.main_profile;

import com.renrato.gosell.ui.modules.messenger.model.BeeCowUserStore;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

public interface UserProfileInteractor {

    void loadShopProfile(OnLoadShopProfileListener listener, long userId);

    void loadUserInfo(OnLoadUserInfo listener, long userId);

    interface OnLoadShopProfileListener {
        void onSuccess(BeeCowUserStore beeCowUserStore);

        void onError();
    }

    interface OnLoadUserInfo {
        void onLoadUserInfoSuccess(GoSellUser goSellUser);

        void onLoadUserInfoError();
    }
}
