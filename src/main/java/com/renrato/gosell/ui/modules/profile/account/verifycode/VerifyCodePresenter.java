package com.renrato.gosell.ui.modules.profile.account.verifycode;

/**
 * Presenter side of code checks: activate, resend by account, email or phone, and reset with a key
 * and new password.
 */
public interface VerifyCodePresenter {
    void requestActivate(String code);

    void requestResendCode();

    void resetPassword(String key, String newPass);

    boolean validateCode(String code);

    void resendCodeResetPasswordEmailAccount(String email);

    void resendCodeResetPasswordPhoneAccount(String countryCode, String phone);
}
