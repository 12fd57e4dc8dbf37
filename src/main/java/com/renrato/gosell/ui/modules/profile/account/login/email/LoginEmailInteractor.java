/*
 * Email login contract: loginEmail reports through a RegisterListener, success with the user or
 * failure with a RestError, while the two checks answer directly.
 */
package com.renrato.gosell.ui.modules.profile.account.login.email;

import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

public interface LoginEmailInteractor {

    void loginEmail(String email, String password, boolean rememberMe, RegisterListener listener);

    boolean isValidEmail(String email);

    boolean validatePassword(String password);

    interface RegisterListener {
        void onRegisterSuccess(GoSellUser goSellUser);

        void onRegisterError(RestError restError);
    }
}
