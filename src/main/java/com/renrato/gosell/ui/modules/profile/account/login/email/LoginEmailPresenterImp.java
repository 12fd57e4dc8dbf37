/*
 * Drives the email login screen: validation is passed to the interactor, and loginEmail shows a
 * progress indicator, starts the interactor request and turns its listener callbacks into view
 * calls. Each callback checks that the view is still attached before touching it, reports the
 * outcome and then hides the progress indicator. Exceptions thrown while updating the view are
 * logged, not rethrown.
 */
package com.renrato.gosell.ui.modules.profile.account.login.email;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.utils.LogUtils;

public class LoginEmailPresenterImp extends BasePresenter<LoginEmailView> implements LoginEmailPresenter {

    private LoginEmailInteractor mInteractor;

    public LoginEmailPresenterImp(LoginEmailInteractor mInteractor) {
        this.mInteractor = mInteractor;
    }

    @Override
    public boolean isValidEmail(String email) {
        return mInteractor.isValidEmail(email);
    }

    @Override
    public boolean validatePassword(String password) {
        return mInteractor.validatePassword(password);
    }

    @Override
    public boolean validateInput(CharSequence input1, CharSequence input2) {
        // Null inputs count as invalid. Otherwise the email rule and the password rule must both
        // pass; for example, a valid email with a rejected password returns false.
        if (input1 == null || input2 == null) {
            return false;
        }
        boolean valid = false;
        if (isValidEmail(input1.toString())
                && validatePassword(input2.toString())) {
            valid = true;
        }
        return valid;
    }

    @Override
    public void loginEmail(String email, String password, boolean rememberMe) {
        // The view is used here without an attach check. The callbacks below re-check because the
        // request may finish after the view has gone.
        getMvpView().showProgressLoading(true);
        mInteractor.loginEmail(email, password, rememberMe, new LoginEmailInteractor.RegisterListener() {
            @Override
            public void onRegisterSuccess(GoSellUser u) {
                // SHOW_PROFILE is set before the attach check, so the flag is recorded even when
                // no view is left to update.
                GoSellCacheHelper.getSocialCache().putBoolean("SHOW_PROFILE", true);
                try {
                    if (isViewAttached()) {
                        getMvpView().onRegisterSuccess(u);
                        getMvpView().showProgressLoading(false);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onRegisterError(RestError e) {
                try {
                    if (isViewAttached()) {
                        // The interactor sends -1 for non-timeout transport errors, -3 for socket
                        // timeouts, and the HTTP status for a rejected request. Any status, for
                        // example 401, falls to the default branch.
                        switch (e.getCode()) {
                            case -1:
                                getMvpView().onNoConnection();
                                break;
                            case -3:
                                getMvpView().onTimeoutNetwork();
                                break;
                            default: // authentication failure
                                getMvpView().onAuthenticationFail();
                                break;
                        }
                        getMvpView().showProgressLoading(false);
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex.toString());
                }
            }
        });
    }

}
