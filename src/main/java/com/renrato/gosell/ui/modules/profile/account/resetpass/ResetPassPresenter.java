package com.renrato.gosell.ui.modules.profile.account.resetpass;

/**
 * Presenter side of reset requests: email or country code plus phone, each returning nothing.
 */
public interface ResetPassPresenter {
    void requestResetPasswordEmailAccount(String email);

    void requestResetPasswordPhoneAccount(String countryCode, String phoneNumber);
}
