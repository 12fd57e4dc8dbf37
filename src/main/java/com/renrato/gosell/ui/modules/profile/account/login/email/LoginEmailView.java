/*
 * Screen side of email login: a loading toggle, the logged-in user, and one callback each for no
 * connection, timeout and authentication failure.
 */
package com.renrato.gosell.ui.modules.profile.account.login.email;

import com.renrato.gosell.mvp.MvpView;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

public interface LoginEmailView extends MvpView {
    void showProgressLoading(boolean isShowLoading);

    void onRegisterSuccess(GoSellUser goSellUser);

    void onNoConnection();

    void onTimeoutNetwork();

    void onAuthenticationFail();
}
