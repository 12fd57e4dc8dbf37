/*
 * Screen side of phone login: a loading toggle, the logged-in user, or the RestError of a failed
 * attempt.
 */
package com.renrato.gosell.ui.modules.profile.account.login.phone;

import com.renrato.gosell.mvp.MvpView;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

public interface LoginPhoneView extends MvpView {
    void showProgressLoading(boolean isShowLoading);

    void onLoginSuccess(GoSellUser goSellUser);

    void onLoginError(RestError restError);
}
