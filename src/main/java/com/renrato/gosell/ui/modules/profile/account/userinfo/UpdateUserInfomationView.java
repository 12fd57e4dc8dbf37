package com.renrato.gosell.ui.modules.profile.account.userinfo;

import com.renrato.gosell.mvp.MvpView;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

/**
 * Screen callbacks for a profile update: the updated user, or the failure as a string.
 */
public interface UpdateUserInfomationView extends MvpView {
    void onUpdateUserInfoSuccess(GoSellUser goSellUser);

    void onUpdateUserInfoFail(String error);
}
