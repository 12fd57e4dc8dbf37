package com.renrato.gosell.ui.modules.messenger.chat.fillemail;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.utils.LogUtils;

/**
 * The presenter implementation is the core of MVP pattern which supports
 * linking between view and interactor. In this case, our interactor is
 * responsible to process email object created by below overriden
 * @see FillEmailPresenterImp#updateEmail(String)
 * Moreover, the presenter can be understood as an observer, it subscribes to
 * "updateEmailImp" function with an listener in order to listen whenever interactor provides
 * results of processing.
 */
public class FillEmailPresenterImp extends BasePresenter<FillEmailView> implements FillEmailPresenter {
    /**
     * All validation and network work is delegated to this interactor.
     */
    private FillEmailInteractor fillEmailInteractor;

    public FillEmailPresenterImp(FillEmailInteractor fillEmailInteractor){this.fillEmailInteractor = fillEmailInteractor;}

    /**
     * Verifying email object at the interactor
     *
     * @param e_mail email
     * @return whether the email is valid
     */
    @Override
    public boolean verifyEmail(String e_mail) {
        return fillEmailInteractor.verifyEmailImp(e_mail);
    }

    /**
     * this function uses to observe "updateEmailImp",
     * it is description of what to do for onSuccess, onFailed, onEmailAlreadyExist
     *
     * @param e_mail email to update
     */
    @Override
    public void updateEmail(String e_mail) {
        // Invalid input stops here, so no request is sent for it.
        if (!verifyEmail(e_mail)){
            try {
                // Each callback checks attachment because the view may have been detached while a
                // request was in flight.
                if(isViewAttached()){
                    getMvpView().invalidEmail();

                }
            }catch (Exception e){
                LogUtils.e(e.toString());
            }
            return;
        }

        fillEmailInteractor.updateEmailImp(e_mail, new FillEmailInteractor.UpdateEmailListener() {
            @Override
            public void updateEmailSuccessfuly(GoSellUser responseModel) {
                try {
                    if(isViewAttached()){
                        getMvpView().updateEmailSuccessfully(responseModel);
                    }
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void updateEmailFail() {
                try {
                    if(isViewAttached()){
                        getMvpView().updateEmailFail();
                    }
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void emailAlreadyExist() {
                try {
                    if(isViewAttached()){
                        getMvpView().emailAlreadyExist();
                    }
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }
        });
    }
}
