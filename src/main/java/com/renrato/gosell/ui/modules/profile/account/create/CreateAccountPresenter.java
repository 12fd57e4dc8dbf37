/*
 * Declares what the create-account screen calls on its presenter: two registration entry points
 * declared to throw JSONException, and validators for each form field.
 */
package com.renrato.gosell.ui.modules.profile.account.create;

import org.json.JSONException;

public interface CreateAccountPresenter {


    void registerAccount(String email, String password, String repeatPassword, long userId, String countryCode, String shopUrl) throws JSONException;
    void registerAccountByPhone(String phone, String verifyCode, String countryCode, String fullPhoneNumber, String password, String repeatPassword) throws JSONException;

    boolean isValidEmail(String email);

    boolean validatePassword(String password);

    boolean isValidPhone(String phone);

    /**
     * Returns an int code, unlike the boolean checks above.
     */
    int validateDisplayName(String displayName);
}
