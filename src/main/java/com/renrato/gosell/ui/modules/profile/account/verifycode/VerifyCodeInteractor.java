/*
 * Verification code contract: activation, resending a code, and resetting a password with a key.
 * The resend methods share ResendListener, so a caller cannot tell which resend succeeded; only a
 * password reset failure carries a RestError.
 */
package com.renrato.gosell.ui.modules.profile.account.verifycode;

import com.renrato.gosell.rest.response.RestError;

public interface VerifyCodeInteractor {

    void requestActivate(String code, ActivateListener listener);

    void requestResendCode(ResendListener listener);

    boolean validateCode(String code);

    void resetPassword(String key, String newPass, ResetPassListener listener);

    void resendCodeResetPasswordEmailAccount(String email, ResendListener listener);

    void resendCodePasswordPhoneAccount(String countryCode, String phoneNumber, ResendListener listener);

    interface ActivateListener {
        void onActivateSuccess();

        void onActivateFail();
    }

    interface ResendListener {
        void onResendSuccess();

        void onResendFail();
    }

    interface ResetPassListener {
        void onResetPassSuccess();

        void onResetPassFail(RestError restError);
    }
}
