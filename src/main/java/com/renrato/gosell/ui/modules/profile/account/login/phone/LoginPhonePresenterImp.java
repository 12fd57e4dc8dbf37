/*
 * Phone-login presenter that passes validation straight to the interactor and turns login
 * callbacks into view updates. loginByPhone shows the progress indicator, and each callback
 * forwards its result and then hides the indicator, but only while a view is still attached.
 * Exceptions thrown by the view are logged.
 */
package com.renrato.gosell.ui.modules.profile.account.login.phone;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.utils.LogUtils;

public class LoginPhonePresenterImp extends BasePresenter<LoginPhoneView> implements LoginPhonePresenter {
    private LoginPhoneInteractor loginPhoneInteractor;

    public LoginPhonePresenterImp(LoginPhoneInteractor loginPhoneInteractor) {
        this.loginPhoneInteractor = loginPhoneInteractor;
    }

    @Override
    public boolean isValidEmail(String email) {
        return loginPhoneInteractor.isValidEmail(email);
    }

    @Override
    public boolean isValidPhone(String phone) {
        return loginPhoneInteractor.isValidPhone(phone);
    }

    @Override
    public boolean validatePassword(String password) {
        return loginPhoneInteractor.validatePassword(password);
    }

    @Override
    public void loginByPhone(String countryCode, String phoneNumber, String password) {
        getMvpView().showProgressLoading(true);
        // When the view has detached before the result arrives, the result is dropped and
        // showProgressLoading(false) is never called, because both calls sit inside the
        // isViewAttached check.
        loginPhoneInteractor.loginByPhone(countryCode, phoneNumber, password, new LoginPhoneInteractor.LoginListener() {
            @Override
            public void onLoginSuccess(GoSellUser mGoSellUser) {
                try {
                    if (isViewAttached()) {
                        getMvpView().onLoginSuccess(mGoSellUser);
                        getMvpView().showProgressLoading(false);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onLoginError(RestError restError) {
                try {
                    if (isViewAttached()) {
                        getMvpView().onLoginError(restError);
                        getMvpView().showProgressLoading(false);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        });
    }
}
