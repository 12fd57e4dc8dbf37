/*
 * Runs the account activation, code resend and password reset requests against the social service
 * and turns their results into listener callbacks. Activation and activation resend first read the
 * cached GoSellUser from shared preferences and use its id in the call. Reset and forgot-password
 * calls instead post JSON bodies built from their arguments. A successful activation or reset
 * rewrites the cached user with an access token, the stored id and the logged flag before anything
 * else runs. Reset then chains into loadShopProfile, so its success callback fires only after the
 * shop profile request completes.
 */
package com.renrato.gosell.ui.modules.profile.account.verifycode;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.model.BeeCowUserStore;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.profile.account.login.LoginFacebookInteractorImp;
import com.renrato.gosell.utils.AppEventHelper;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;
import com.renrato.gosell.utils.ValidationUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

public class VerifyCodeInteractorImp implements VerifyCodeInteractor{
    @Override
    public void requestActivate(String code, final ActivateListener listener) {
        // An invalid code returns here without calling the listener, so no request is made and
        // neither callback fires.
        if(!validateCode(code))
            return;
        // The activation call needs the user id, so it is chained after reading the cached
        // GoSellUser; if that read fails, the error goes down the chain to onError instead of
        // making the request.
        GoSellCacheHelper.getSocialCache().getObjectFromSharePreference(GoSellUser.class).flatMap(new Function<GoSellUser, Single<Response<GoSellUser>>>() {
            @Override
            public Single<Response<GoSellUser>> apply(GoSellUser loginUser) throws Exception {
                return GoSellApi.getSocialService().requestActivate(loginUser.getId(), code);
            }
        }).compose(RxFunctions.<Response<GoSellUser>>applyIOSchedulersSingle()).subscribe(new BeeCowResponse<Response<GoSellUser>>() {
            @Override
            public void onData(Response<GoSellUser> o) {
                // With no listener the cache update below is skipped too, so a successful
                // activation is then not recorded locally.
                if(listener == null || o == null)
                    return;
                if(o.isSuccessful()){
                    // The activation response may carry no access token; the token from the
                    // current user cache is kept so the saved user still has one.
                    if(StringUtils.isEmpty(o.body().getAccessToken())){
                        o.body().setAccessToken(AppUtils.getGoSellUserCache().getAccessToken());
                    }

                    // The id in the response is replaced by the one stored under key_uer_id, which
                    // resetPassword writes; with nothing stored, whatever getLong returns for a
                    // missing key is used.
                    long userId = GoSellCacheHelper.getSocialCache().getLong("key_uer_id");
                    o.body().setId(userId);
                    o.body().setLogged(true);
                    // Saved synchronously, so the cached user is written before the Firebase node
                    // lookup and the success callback run.
                    GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(o.body());
                    LoginFacebookInteractorImp.getFirebaseUserNode();
                    listener.onActivateSuccess();
                }else{
                    // Any non-2xx status, such as a rejected code, is reported as a plain failure
                    // with no detail.
                    listener.onActivateFail();
                }
            }

            @Override
            public void onError(RestError error) {
                if(listener != null)
                    listener.onActivateFail();
            }
        });
    }

    @Override
    public void requestResendCode(final ResendListener listener) {
        // Same cached-user lookup as requestActivate; the resend endpoint only takes the user id.
        GoSellCacheHelper.getSocialCache().getObjectFromSharePreference(GoSellUser.class).flatMap(new Function<GoSellUser, Single<Response<String>>>() {
            @Override
            public Single<Response<String>> apply(GoSellUser loginUser) throws Exception {
                return GoSellApi.getSocialService().requestResendCode(loginUser.getId());
            }
        }).compose(RxFunctions.<Response<String>>applyIOSchedulersSingle()).subscribe(new DisposableSingleObserver<Response<String>>() {
            @Override
            public void onSuccess(Response<String> o) {
                if(listener == null || o == null)
                    return;
                // Only the HTTP status decides the outcome; the String body is ignored.
                if(o.isSuccessful()){
                    listener.onResendSuccess();
                }else{
                    listener.onResendFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any Throwable, from the cache read or from the network, is reported as a resend
                // failure.
                if(listener != null)
                    listener.onResendFail();
            }
        });
    }

    @Override
    public boolean validateCode(String code) {
        return ValidationUtils.validateCode(code);
    }

    @Override
    public void resetPassword(String key, String newPass, final ResetPassListener listener) {
        // A failure to put a field is only logged, and the request is still sent with whichever
        // fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", key);
            jsonObject.put("newPassword", newPass);
            jsonObject.put("goSellShopName", GoSellApplication.getInstance().getGoSellShopName());
            jsonObject.put("goSellShopUrl", GoSellApplication.getInstance().getGoSellShopUrl());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        GoSellApi.getSocialService().finishResetPassword(body).compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<GoSellUser>>() {
                    @Override
                    public void onData(Response<GoSellUser> o) {
                        // Same fallback as requestActivate: an empty token in the response is
                        // replaced with the cached one.
                        if(StringUtils.isEmpty(o.body().getAccessToken())){
                            o.body().setAccessToken(AppUtils.getGoSellUserCache().getAccessToken());
                        }

                        // The response id is stored under key_uer_id first, the key
                        // requestActivate later reads, and is handed to AppEventHelper as a
                        // string, so id 42 becomes "42".
                        GoSellCacheHelper.getSocialCache().putLong("key_uer_id", o.body().getId());
                        AppEventHelper.getInstance().setUserId(String.valueOf(o.body().getId()));
                        // Reading the id back from the cache makes the saved user carry exactly
                        // the stored value.
                        long userId = GoSellCacheHelper.getSocialCache().getLong("key_uer_id");
                        o.body().setId(userId);
                        o.body().setLogged(true);
                        GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(o.body());
                        // The listener is not called here; loadShopProfile reports success or
                        // failure once the shop profile request completes.
                        loadShopProfile(o.body(), listener);
                        LoginFacebookInteractorImp.getFirebaseUserNode();
                    }

                    @Override
                    public void onError(RestError error) {
                        // The RestError is passed through so the presenter can tell a 404 apart
                        // from other failures.
                        listener.onResetPassFail(error);
                    }
                });
    }

    @Override
    public void resendCodeResetPasswordEmailAccount(String key, final ResendListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The key argument is sent as the email field.
            jsonObject.put("email", key);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        GoSellApi.getSocialService().requestForgotPasswordWithEmailAccount(body)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<String>>() {
                    @Override
                    public void onData(Response<String> o) {
                        // Success is reported without looking at the response body or status; only
                        // onError reports failure.
                        listener.onResendSuccess();
                    }

                    @Override
                    public void onError(RestError error) {
                        listener.onResendFail();
                    }
                });
    }

    @Override
    public void resendCodePasswordPhoneAccount(String phoneCode, String phoneNumber, final ResendListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // phoneCode is sent as countryCode and phoneNumber under its own name.
            jsonObject.put("countryCode", phoneCode);
            jsonObject.put("phoneNumber", phoneNumber);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        GoSellApi.getSocialService().requestForgotPasswordWithPhoneAccount(body)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<String>>() {
                    @Override
                    public void onData(Response<String> o) {
                        listener.onResendSuccess();
                    }

                    @Override
                    public void onError(RestError error) {
                        listener.onResendFail();
                    }
                });
    }

    /**
     * Fetches the user's shop profile and attaches it before ending a password reset. Single.zip
     * waits for both sources. The first always emits false, so the combiner sets company to false
     * on every reset. The second emits the user with or without a store. Either way the listener
     * gets onResetPassSuccess; only an error from the shop request leads to onResetPassFail.
     */
    private void loadShopProfile(final GoSellUser mGoSellUser, final ResetPassListener listener){
        Single.zip(
                new SingleSource<Boolean>() {
                    @Override
                    public void subscribe(SingleObserver<? super Boolean> emitter) {
                        emitter.onSuccess(false);
                    }
                },
                new SingleSource<GoSellUser>() {
                    @Override
                    public void subscribe(final SingleObserver<? super GoSellUser> e) {
                        // The inner request is subscribed by hand and its result bridged into the
                        // zip's observer; a failed or empty response still emits the user without
                        // a store, so a missing shop does not fail the reset.
                        GoSellApi.getMarketService().getShopProfileFromUser(mGoSellUser.getId()).compose(RxFunctions.<Response<BeeCowUserStore>>applyIOSchedulersSingle())
                                .subscribe(new DisposableSingleObserver<Response<BeeCowUserStore>>() {
                                    @Override
                                    public void onSuccess(Response<BeeCowUserStore> response) {
                                        if (response != null && response.isSuccessful() && response.body() != null && !response.body().equals("")) {
                                            BeeCowUserStore mUserStore = response.body();
                                            mGoSellUser.setBeeCowUserStore(mUserStore);
                                            // Re-saved so the cached copy includes the store.
                                            GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(mGoSellUser);
                                            e.onSuccess(mGoSellUser);
                                        } else {
                                            e.onSuccess(mGoSellUser);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e1) {
                                        e.onError(e1);
                                    }
                                });

                    }
                },
                new BiFunction<Boolean, GoSellUser, GoSellUser>() {
                    @Override
                    public GoSellUser apply(@NonNull Boolean loadShopProfile, @NonNull GoSellUser goSellUser) throws Exception {
                        goSellUser.setCompany(loadShopProfile);
                        return goSellUser;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<GoSellUser>() {
                    @Override
                    public void onSuccess(GoSellUser o) {
                        listener.onResetPassSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        RestError error = new RestError();
                        // Errors become local codes, -3 for a socket timeout and -1 for anything
                        // else, so they never equal the 404 the presenter treats as a bad code.
                        if(e instanceof SocketTimeoutException){
                            error.setCode(-3);
                        }else{
                            error.setCode(-1);
                        }
                        listener.onResetPassFail(error);
                    }
                });
    }
}
