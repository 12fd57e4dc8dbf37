/*
 * Phone login contract: the three checks answer directly, and loginByPhone reports success with
 * the user or failure with a RestError through LoginListener.
 */
package com.renrato.gosell.ui.modules.profile.account.login.phone;

import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

public interface LoginPhoneInteractor {

    boolean isValidEmail(String email);

    boolean isValidPhone(String phone);

    boolean validatePassword(String password);

    void loginByPhone(String countryCode, String phoneNumber, String password, LoginListener loginListener);

    interface LoginListener {
        void onLoginSuccess(GoSellUser goSellUser);

        void onLoginError(RestError restError);
    }
}
