package com.renrato.gosell.ui.modules.profile.account.create;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.utils.LogUtils;

/**
 * Sends interactor results to the view only while it is attached. Results that arrive after detach
 * are dropped.
 */
public class CreateAccountPresenterImp extends BasePresenter<CreateAccountView> implements CreateAccountPresenter {

    private CreateAccountInteractor createAccountInteractor;

    public CreateAccountPresenterImp(CreateAccountInteractor createAccountInteractor) {
        this.createAccountInteractor = createAccountInteractor;
    }

    @Override
    public boolean isValidEmail(String email) {
        return createAccountInteractor.isValidEmail(email);
    }

    @Override
    public boolean isValidPhone(String phone) {
        return createAccountInteractor.isValidPhone(phone);
    }

    @Override
    public boolean validatePassword(String password) {
        return createAccountInteractor.validatePassword(password);
    }

    @Override
    public int validateDisplayName(String displayName) {
        return createAccountInteractor.isValidDisplayName(displayName);
    }

    @Override
    public void registerAccount(String email, String password, String repeatPassword, long userId, String countryCode, String shopurl) {
        createAccountInteractor.registerAccount(email, password, repeatPassword, userId, countryCode, shopurl, new CreateAccountInteractor.RegisterListener() {
            @Override
            public void onRegisterSuccess(GoSellUser GoSellUser) {
                // Exceptions thrown by the view are logged so they do not escape into the Rx
                // callback.
                try {
                    if (isViewAttached()) {
                        getMvpView().onRegisterSuccess(GoSellUser);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onRegisterError(RestError RestError) {
                try {
                    if (isViewAttached()) {
                        // A 409 means the email already exists. Any other error, or a null error,
                        // is shown as a network error.
                        if (RestError != null && RestError.getCode() == 409) {
                            getMvpView().onErrorEmailExists(RestError);
                        } else {
                            getMvpView().onNetworkError();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        });
    }

    @Override
    public void registerAccountByPhone(String phone, String verifyCode, String countryCode, String fullPhoneNumber, String password, String repeatPassword) {
        // Arguments are passed on unchanged, by position.
        createAccountInteractor.registerAccountByPhone(phone, verifyCode, countryCode, fullPhoneNumber, password, repeatPassword, new CreateAccountInteractor.RegisterListener() {
            @Override
            public void onRegisterSuccess(GoSellUser GoSellUser) {
                try {
                    if (isViewAttached()) {
                        getMvpView().onRegisterSuccess(GoSellUser);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onRegisterError(RestError RestError) {
                try {
                    if (isViewAttached()) {
                        // Only a 409 reaches the view, as a phone-exists error. All other errors
                        // leave the view unchanged.
                        if (RestError != null && RestError.getCode() == 409) {
                            getMvpView().onErrorPhoneExists(RestError);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        });
    }
}
