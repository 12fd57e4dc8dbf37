/*
 * Presenter side of social login. It takes the interactor's arguments but no listener.
 */
package com.renrato.gosell.ui.modules.profile.account.login;

public interface LoginFacebookPresenter {
    void socialLogin(String loginType, String lastOrderAuthKey, String token, String goSellShopName, String goSellShopUrl);
}
