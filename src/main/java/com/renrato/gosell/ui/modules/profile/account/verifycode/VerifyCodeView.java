/*
 * Callbacks through which the verify-code presenter reports each request's outcome.
 */
package com.renrato.gosell.ui.modules.profile.account.verifycode;

import com.renrato.gosell.mvp.MvpView;

public interface VerifyCodeView extends MvpView {
    void onVerifyCodeSuccess();
    void onVerifyCodeFail();

    void onResendCodeSuccess();
    void onResendCodeFail();

    void onResetPassSuccess();
    void onResetPassFail();
}
