/*
 * Checks an entered email and sends it to the server as the user's new email, reporting the
 * outcome through a listener. updateEmailImp builds a JSON body with a single email key and sends
 * it through the social service's user-info update on IO schedulers. It maps the reply to one of
 * three listener calls: success with the returned user, email already taken, or a general failure.
 * Validation is separate, and the presenter in this package calls verifyEmailImp before
 * updateEmailImp.
 */
package com.renrato.gosell.ui.modules.messenger.chat.fillemail;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.ValidationUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Interactor implementation using to verify object taken from user inputting
 */

public class FillEmailInteractorImp implements FillEmailInteractor {
    @Override
    public boolean verifyEmailImp(String email) {
        return ValidationUtils.isValidEmail(email);
    }


    /**
     * Sending request to server to update user information
     *
     * @param e_mail   User e-mail
     * @param listener listener which be used to observe object modification
     */
    @Override
    public void updateEmailImp(String e_mail, UpdateEmailListener listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("email",e_mail);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (jsonObject.toString()));
            GoSellApi.getSocialService().updateUserInfo(body).compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new BeeCowResponse<Response<GoSellUser>>() {
                        @Override
                        public void onData(Response<GoSellUser> response) {
                            listener.updateEmailSuccessfuly(response.body());
                        }

                        @Override
                        public void onError(RestError error) {
                            // 409: the email is already used by another account
                            if (error != null && error.getCode() == 409) {
                                listener.emailAlreadyExist();
                            } else {
                                // Any other code, or a null error, counts as a plain failure; a
                                // 500 reply, for example, ends here.
                                listener.updateEmailFail();
                            }
                        }
                    });
        }catch (Exception e){
            // If building the JSON or the request throws, only the message is logged and the
            // listener is never called.
            LogUtils.e(e.getMessage());
        }

    }
}
