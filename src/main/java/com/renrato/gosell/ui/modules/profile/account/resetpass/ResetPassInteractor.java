/*
 * Password reset request by email or by country code plus phone; either outcome comes back through
 * RequestResetPassListener.
 */
package com.renrato.gosell.ui.modules.profile.account.resetpass;

import com.renrato.gosell.rest.response.RestError;

public interface ResetPassInteractor {

    void requestResetPasswordEmailAccount(String email, RequestResetPassListener requestResetPassListener);

    void requestResetPasswordPhoneAccount(String countryCode, String phoneNumber, RequestResetPassListener requestResetPassListener);

    interface RequestResetPassListener {
        void onSuccess();

        void onError(RestError restError);
    }
}
