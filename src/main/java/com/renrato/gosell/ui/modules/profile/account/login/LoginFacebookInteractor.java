/*
 * Contract for a social login call. It takes a login type, a last-order key, a token and the
 * shop's name and URL, and reports the logged-in user or an error message to the LoginFBListener.
 */
package com.renrato.gosell.ui.modules.profile.account.login;

import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

public interface LoginFacebookInteractor {

    void socialLogin(String loginType, String lastOrderAuthKey, String token, String goSellShopName, String goSellShopUrl, LoginFBListener loginFBListener);

    interface LoginFBListener {
        void onLoginFBSuccess(GoSellUser goSellUser);

        void onLoginFBFail(String error);
    }
}
