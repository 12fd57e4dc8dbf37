/*
 * Builds a JSON password-reset request for an email account or for a phone account and sends it
 * through the social REST service. Both variants add the shop name and shop URL from the
 * application instance to the body. Each call composes the request with the IO scheduler
 * transformer and reports its single outcome to the caller's listener. Whatever BeeCowResponse
 * passes to onData is reported as success, and the response body is never read. The two methods
 * share no state, and each call builds its own body and subscription.
 */
package com.renrato.gosell.ui.modules.profile.account.resetpass;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.utils.LogUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

public class ResetPassInteractorImp implements ResetPassInteractor
{
    @Override
    public void requestResetPasswordEmailAccount(String email,
                                                 final RequestResetPassListener requestResetPassListener)
    {
        // If any put throws, the exception is only logged and the request is still sent with
        // whatever keys were added before the failure.
        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("email", email);

            jsonObject.put("goSellShopName", GoSellApplication
                    .getInstance().getGoSellShopName());

            jsonObject.put("goSellShopUrl", GoSellApplication
                    .getInstance().getGoSellShopUrl());
        }
        catch (Exception e)
        {
            LogUtils.e(e.getMessage());
        }

        // The body is serialized as JSON text under a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        // No handle to the subscription is kept, so the request cannot be cancelled here and the
        // listener may be called after its caller has gone away. The presenter guards against this
        // with isViewAttached.
        GoSellApi.getSocialService()
                .requestForgotPasswordWithEmailAccount(body)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<String>>()
                {
                    @Override
                    public void onData(Response<String> stringResponse)
                    {
                        requestResetPassListener.onSuccess();
                    }

                    @Override
                    public void onError(RestError e)
                    {
                        requestResetPassListener.onError(e);
                    }
                });
    }

    @Override
    public void requestResetPasswordPhoneAccount(String countryCode, String phoneNumber,
                                                 final RequestResetPassListener requestResetPassListener)
    {
        // The body has the same shape as the email variant, but the country code and the number
        // are sent as two separate keys.
        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("countryCode", countryCode);

            jsonObject.put("phoneNumber", phoneNumber);

            jsonObject.put("goSellShopName", GoSellApplication
                    .getInstance().getGoSellShopName());

            jsonObject.put("goSellShopUrl", GoSellApplication
                    .getInstance().getGoSellShopUrl());
        }
        catch (Exception e)
        {
            LogUtils.e(e.getMessage());
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        // The path is the same as the email request, but the endpoint is different.
        GoSellApi.getSocialService()
                .requestForgotPasswordWithPhoneAccount(body)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<String>>()
                {
                    @Override
                    public void onData(Response<String> stringResponse)
                    {
                        requestResetPassListener.onSuccess();
                    }

                    @Override
                    public void onError(RestError e)
                    {
                        requestResetPassListener.onError(e);
                    }
                });
    }
}
