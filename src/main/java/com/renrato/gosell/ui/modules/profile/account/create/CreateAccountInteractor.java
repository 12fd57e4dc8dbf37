/*
 * Declares the account-creation operations a presenter relies on. It has two registrations that
 * report their outcome through a RegisterListener, and synchronous validators for the form fields.
 */
package com.renrato.gosell.ui.modules.profile.account.create;

import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

public interface CreateAccountInteractor {

    /**
     * Nothing is returned; the registered user or the error is delivered later through the
     * listener.
     */
    void registerAccount(String email, String password, String repeatPassword, long userId, String countryCode, String shopUrl, RegisterListener listener);

    void registerAccountByPhone(String phone, String password, String repeatPassword, String email, String countryCode, String shopUrl, RegisterListener listener) ;

    boolean isValidEmail(String email);

    boolean validatePassword(String password);

    boolean isValidPhone(String phone);

    /**
     * Returns an int code instead of a boolean, so a caller can tell apart different kinds of
     * invalid names.
     */
    int isValidDisplayName(String displayName);

    /**
     * Callback that receives either the created user or the REST error for a registration request.
     */
    interface RegisterListener {
        void onRegisterSuccess(GoSellUser GoSellUser);
        void onRegisterError(RestError RestError);
    }
}
