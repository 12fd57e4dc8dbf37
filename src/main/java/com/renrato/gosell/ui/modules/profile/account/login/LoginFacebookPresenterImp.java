/*
 * Links the login view to the interactor. It turns on the progress indicator and starts the social
 * login, then on either outcome turns the indicator off and passes the result to the view.
 */
package com.renrato.gosell.ui.modules.profile.account.login;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.utils.LogUtils;

public class LoginFacebookPresenterImp extends BasePresenter<LoginFacebookView> implements LoginFacebookPresenter {

    private LoginFacebookInteractor loginFacebookInteractor;

    public LoginFacebookPresenterImp(LoginFacebookInteractor loginFacebookInteractor) {
        this.loginFacebookInteractor = loginFacebookInteractor;
    }

    @Override
    public void socialLogin(String loginType,String lastOrderAuthKey, String token, String goSellShopName, String goSellShopUrl) {
        // The indicator is shown before the request starts and is hidden only inside the
        // callbacks.
        getMvpView().showProgressLoading(true);
        loginFacebookInteractor.socialLogin(loginType,lastOrderAuthKey, token,goSellShopName,goSellShopUrl,new LoginFacebookInteractor.LoginFBListener() {
            @Override
            public void onLoginFBSuccess(GoSellUser goSellUser) {
                try {
                    // The reply can arrive after the view has detached, and in that case the
                    // result is dropped. Any exception thrown by the view is logged instead of
                    // propagated.
                    if (isViewAttached()) {
                        getMvpView().showProgressLoading(false);
                        getMvpView().onLoginFacebookSuccess(goSellUser);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onLoginFBFail(String error) {
                try {
                    if (isViewAttached()) {
                        getMvpView().showProgressLoading(false);
                        getMvpView().onLoginFacebookFail(error);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        });

    }
}
