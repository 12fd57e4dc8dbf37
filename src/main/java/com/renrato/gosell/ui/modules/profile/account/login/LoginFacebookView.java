/*
 * What a social-login screen must show: a loading indicator switched by a flag, then either the
 * logged-in user or an error message.
 */
package com.renrato.gosell.ui.modules.profile.account.login;

import com.renrato.gosell.mvp.MvpView;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

public interface LoginFacebookView extends MvpView {
    void showProgressLoading(boolean isShowLoading);

    void onLoginFacebookSuccess(GoSellUser goSellUser);

    void onLoginFacebookFail(String errorMessage);
}
