package com.renrato.gosell.ui.modules.profile.account.resetpass;

import com.renrato.gosell.mvp.MvpView;

/**
 * Screen callbacks for a reset request: success, a general error, or an unknown email or phone.
 */
public interface ResetPassView extends MvpView {
    void onRequestResetPassSuccess();

    void onRequestResetPassError();

    void onEmailDoesNotExists();

    void onPhoneDoesNotExists();
}
