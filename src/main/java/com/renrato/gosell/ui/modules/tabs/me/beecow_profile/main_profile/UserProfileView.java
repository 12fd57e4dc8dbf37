/*
 * View callbacks matching the presenter's two loads: the user's store and the user's info each
 * arrive as a success or an error.
 */
package com.renrato.gosell.ui.modules.tabs.me.beecow_profile.main_profile;

import com.renrato.gosell.mvp.MvpView;
import com.renrato.gosell.ui.modules.messenger.model.BeeCowUserStore;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

public interface UserProfileView extends MvpView {
    void onLoadShopProfileSuccess(BeeCowUserStore beeCowUserStore);

    void onLoadShopProfileError();

    void onLoadUserInfoSuccess(GoSellUser goSellUser);

    void onLoadUserInfoError();
}
