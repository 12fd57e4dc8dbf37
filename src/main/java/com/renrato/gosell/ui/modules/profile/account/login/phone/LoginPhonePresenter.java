package com.renrato.gosell.ui.modules.profile.account.login.phone;

/**
 * Presenter side of phone login: three input checks and a phone login that returns nothing.
 */
public interface LoginPhonePresenter {

    boolean isValidEmail(String email);

    boolean isValidPhone(String phone);

    boolean validatePassword(String password);

    void loginByPhone(String countryCode, String phoneNumber, String password);
}
