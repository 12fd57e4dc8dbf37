/*
 * Forwards reset-password requests to the injected interactor and turns each listener result into
 * a view callback. Results are delivered only while a view is attached through BasePresenter, so a
 * response that arrives after detach is dropped. An error with code 404 is reported as a missing
 * email or a missing phone number. Every other error code is reported as the generic reset
 * failure.
 */
package com.renrato.gosell.ui.modules.profile.account.resetpass;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.rest.response.RestError;

public class ResetPassPresenterImp extends BasePresenter<ResetPassView>
        implements ResetPassPresenter
{
    /**
     * Supplied once through the constructor and never replaced, so a different implementation can
     * be passed in.
     */
    private ResetPassInteractor resetPassInteractor;

    public ResetPassPresenterImp(ResetPassInteractor resetPassInteractor)
    {
        this.resetPassInteractor = resetPassInteractor;
    }

    @Override
    public void requestResetPasswordEmailAccount(String email)
    {
        resetPassInteractor.requestResetPasswordEmailAccount(email, new ResetPassInteractor.RequestResetPassListener()
        {
            @Override
            public void onSuccess()
            {
                // The response may arrive after the screen has detached, and this check drops it
                // in that case.
                if (isViewAttached()) getMvpView().onRequestResetPassSuccess();
            }

            @Override
            public void onError(RestError e)
            {
                if (isViewAttached())
                {
                    // For example, code 404 calls onEmailDoesNotExists, while 500 or any other
                    // code calls onRequestResetPassError.
                    if (e.getCode() == 404)
                    {
                        getMvpView().onEmailDoesNotExists();
                    }
                    else
                    {
                        getMvpView().onRequestResetPassError();
                    }
                }
            }
        });
    }

    @Override
    public void requestResetPasswordPhoneAccount(String countryCode, String phoneNumber)
    {
        resetPassInteractor.requestResetPasswordPhoneAccount(countryCode, phoneNumber,
                new ResetPassInteractor.RequestResetPassListener()
        {
            @Override
            public void onSuccess()
            {
                if (isViewAttached()) getMvpView().onRequestResetPassSuccess();
            }

            @Override
            public void onError(RestError e)
            {
                if (isViewAttached())
                {
                    // The phone flow keeps the same 404 rule but calls the phone-specific view
                    // method.
                    if (e.getCode() == 404)
                    {
                        getMvpView().onPhoneDoesNotExists();
                    }
                    else
                    {
                        getMvpView().onRequestResetPassError();
                    }
                }
            }
        });
    }
}
