package com.renrato.gosell.ui.modules.profile.account.userinfo;

import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

/**
 * Presenter side of the profile update: a name and birthday check, then a request with the user.
 */
public interface UpdateUserInfomationPresenter {
    boolean isValidInput(String firstName, String lastName, String birthDay);

    void requestUpdateUserInfo(GoSellUser goSellUser);
}
