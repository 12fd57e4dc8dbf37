/*
 * Connects the verify-code screen to its interactor: each request method hands the interactor a
 * listener that forwards the outcome to the attached VerifyCodeView. A callback that arrives after
 * the view is detached is dropped. Any exception thrown while updating the view is caught and
 * logged instead of reaching the caller.
 */
package com.renrato.gosell.ui.modules.profile.account.verifycode;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.utils.LogUtils;

public class VerifyCodePresenterImp extends BasePresenter<VerifyCodeView> implements VerifyCodePresenter {
    /**
     * Supplied through the constructor; every request and validation is delegated to it.
     */
    VerifyCodeInteractor verifyCodeInteractor;

    public VerifyCodePresenterImp(VerifyCodeInteractor verifyCodeInteractor) {
        this.verifyCodeInteractor = verifyCodeInteractor;
    }

    @Override
    public void requestActivate(String code) {
        verifyCodeInteractor.requestActivate(code, new VerifyCodeInteractor.ActivateListener() {
            @Override
            public void onActivateSuccess() {
                try{
                    // The attach check runs inside the callback because the network result can
                    // arrive after the screen has gone.
                    if(isViewAttached())
                        getMvpView().onVerifyCodeSuccess();
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onActivateFail() {
                try{
                    if(isViewAttached())
                        getMvpView().onVerifyCodeFail();
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }
        });
    }

    @Override
    public void requestResendCode() {
        verifyCodeInteractor.requestResendCode(new VerifyCodeInteractor.ResendListener() {
            @Override
            public void onResendSuccess() {
                try{
                    if(isViewAttached())
                        getMvpView().onResendCodeSuccess();
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onResendFail() {
                try{
                    if(isViewAttached())
                        getMvpView().onResendCodeFail();
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }
        });
    }

    @Override
    public void resetPassword(String key, String newPass) {
        verifyCodeInteractor.resetPassword(key, newPass, new VerifyCodeInteractor.ResetPassListener() {
            @Override
            public void onResetPassSuccess() {
                try{
                    if(isViewAttached())
                        getMvpView().onResetPassSuccess();
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onResetPassFail(RestError restError) {
                try{
                    // Other codes, including -3 and -1 from the shop profile step, show the
                    // generic reset failure.
                    if(isViewAttached()) {
                        // 404 means the verification code does not exist
                        if(restError.getCode() == 404)
                            getMvpView().onVerifyCodeFail();
                        else
                            getMvpView().onResetPassFail();
                    }
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }
        });
    }

    @Override
    public boolean validateCode(String code) {
        // Returns the interactor's check synchronously, so the view can reject a bad code before
        // requestActivate, which returns without any callback for an invalid code.
        return verifyCodeInteractor.validateCode(code);
    }

    @Override
    public void resendCodeResetPasswordEmailAccount(String email) {
        // Email and phone resends share onResendCodeSuccess and onResendCodeFail with the
        // activation resend, so the view cannot tell which resend finished.
        verifyCodeInteractor.resendCodeResetPasswordEmailAccount(email, new VerifyCodeInteractor.ResendListener() {
            @Override
            public void onResendSuccess() {
                try{
                    if(isViewAttached())
                        getMvpView().onResendCodeSuccess();
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onResendFail() {
                try{
                    if(isViewAttached())
                        getMvpView().onResendCodeFail();
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }
        });
    }

    @Override
    public void resendCodeResetPasswordPhoneAccount(String countryCode, String phone) {
        verifyCodeInteractor.resendCodePasswordPhoneAccount(countryCode, phone, new VerifyCodeInteractor.ResendListener() {
            @Override
            public void onResendSuccess() {
                try{
                    if(isViewAttached())
                        getMvpView().onResendCodeSuccess();
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onResendFail() {
                try{
                    if(isViewAttached())
                        getMvpView().onResendCodeFail();
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }
        });
    }
}
