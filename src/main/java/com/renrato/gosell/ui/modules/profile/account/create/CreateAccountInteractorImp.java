/*
 * Registers accounts by building a JSON body and posting it through the social service. On success
 * it fills in a missing access token from the cached user, stores the user id for the cache and
 * analytics, persists the user, and then notifies the listener. Phone registration also fills in a
 * missing location code and starts a background wholesale check without waiting for it. The
 * validators delegate directly to ValidationUtils. An exception while building the request is only
 * logged, so the listener is not called in that case.
 */
package com.renrato.gosell.ui.modules.profile.account.create;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.home.model.WholeSaleUser;
import com.renrato.gosell.utils.AppEventHelper;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;
import com.renrato.gosell.utils.ValidationUtils;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

public class CreateAccountInteractorImp implements CreateAccountInteractor {

    @Override
    public void registerAccount(String displayName, String email, String password, long userId, String countryCode, String shopUrl, RegisterListener listener) {
        try {
            JSONObject jsonCreateAccount = new JSONObject();
            jsonCreateAccount.put("domain", "goSell");
            jsonCreateAccount.put("goSellShopName", countryCode);
            jsonCreateAccount.put("goSellShopUrl", shopUrl);
            // A null email throws here; the exception is caught at the bottom and only logged.
            jsonCreateAccount.put("email", email.trim());
            jsonCreateAccount.put("login", email.trim());
            jsonCreateAccount.put("password", password);
            jsonCreateAccount.put("id", userId);
            jsonCreateAccount.put("displayName", displayName);
            // The language and location come from the cached user, not from the form.
            jsonCreateAccount.put("langKey", AppUtils.getGoSellUserCache().getLangKey());
            jsonCreateAccount.put("locationCode", AppUtils.getGoSellUserCache().getLocationCode());

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonCreateAccount.toString());
            Single<Response<GoSellUser>> observable = GoSellApi.getSocialService()
                    .registerAccount(body);
            observable.compose(RxFunctions.applyIOSchedulersSingle()).subscribe(new BeeCowResponse<Response<GoSellUser>>() {
                @Override
                public void onData(Response<GoSellUser> response) {
                    // If the server returns no token, the token of the cached user is kept, so the
                    // stored user still carries one.
                    if (StringUtils.isEmpty(response.body().getAccessToken())) {
                        response.body().setAccessToken(AppUtils.getGoSellUserCache().getAccessToken());
                    }

                    // The id is written under its own key in addition to being part of the stored
                    // user object.
                    GoSellCacheHelper.getSocialCache().putLong("key_uer_id", response.body().getId());
                    // The analytics user id is the decimal string of the numeric id, for example
                    // 42 becomes "42".
                    AppEventHelper.getInstance().setUserId(String.valueOf(response.body().getId()));

                    // The user is written to the cache before the listener runs, so code that
                    // reacts to success can read the new user.
                    GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(response.body());
                    listener.onRegisterSuccess(response.body());
                }

                @Override
                public void onError(RestError RestError) {
                    if (401 == RestError.getCode()) {
                        RestError.setCode(401);

                    } else if (409 == RestError.getCode()) {
                        RestError.setCode(409);
                    }
                    // Every error, whatever its code, is forwarded to the listener.
                    listener.onRegisterError(RestError);
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void registerAccountByPhone(String displayName, String phone, String verifyCode, String password, String countryCode, String shopUrl, RegisterListener listener) {
        try {
            JSONObject jsonCreateAccount = new JSONObject();
            jsonCreateAccount.put("domain", "goSell");
            jsonCreateAccount.put("goSellShopName", countryCode);
            jsonCreateAccount.put("goSellShopUrl", shopUrl);
            // In the nested mobile object, the trimmed phone argument is sent as countryCode and
            // the trimmed verifyCode argument as phoneNumber; a null in either one throws and is
            // only logged.
            JSONObject jsonMobile = new JSONObject();
            jsonMobile.put("countryCode", phone.trim());
            jsonMobile.put("phoneNumber", verifyCode.trim());
            jsonCreateAccount.put("mobile", jsonMobile);
            jsonCreateAccount.put("password", password);
            jsonCreateAccount.put("displayName", displayName);
            jsonCreateAccount.put("langKey", AppUtils.getGoSellUserCache().getLangKey());
            jsonCreateAccount.put("locationCode", AppUtils.getGoSellUserCache().getLocationCode());

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonCreateAccount.toString());
            Single<Response<GoSellUser>> observable = GoSellApi.getSocialService().registerAccountByPhone(body);
            observable.compose(RxFunctions.applyIOSchedulersSingle()).subscribe(new BeeCowResponse<Response<GoSellUser>>() {
                @Override
                public void onData(Response<GoSellUser> response) {
                    final GoSellUser GoSellUser = response.body();
                    if (StringUtils.isEmpty(GoSellUser.getAccessToken())) {
                        GoSellUser.setAccessToken(AppUtils.getGoSellUserCache().getAccessToken());
                    }

                    // A missing location code falls back to the cached user's value, like the
                    // access token above.
                    if (GoSellUser.getLocationCode() == null) {
                        GoSellUser.setLocationCode(AppUtils.getGoSellUserCache().getLocationCode());
                    }

                    GoSellCacheHelper.getSocialCache().putLong("key_uer_id", GoSellUser.getId());
                    AppEventHelper.getInstance().setUserId(String.valueOf(response.body().getId()));

                    GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(GoSellUser);

                    // This starts a separate request and returns at once; the listener is notified
                    // before the wholesale result arrives.
                    checkUserIsWholeSale(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(), response.body().getId());

                    listener.onRegisterSuccess(GoSellUser);
                }

                @Override
                public void onError(RestError RestError) {
                    listener.onRegisterError(RestError);
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Queries whether the user is a wholesale customer of the configured shop and caches the
     * answer under IS_WHOLE_SALE.
     */
    private void checkUserIsWholeSale(long shopId, long userId) {
        Single<Response<WholeSaleUser>> responseSingle = GoSellApi.getGoSellService().checkUserHasWholeSale(shopId, userId);

        responseSingle.compose(RxFunctions.applyIOSchedulersSingle()).subscribe(new DisposableSingleObserver<Response<WholeSaleUser>>() {
            @Override
            public void onSuccess(Response<WholeSaleUser> response) {
                // An unsuccessful or empty response leaves any previously cached flag unchanged.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }

                GoSellCacheHelper.getGoSellCache().putBoolean("IS_WHOLE_SALE", response.body().isWholeSale());
            }

            // Failures are ignored, so the flag keeps its earlier value and the registration flow
            // is not affected.
            @Override
            public void onError(Throwable e) {

            }
        });

    }

    public boolean isValidEmail(String email) {
        return ValidationUtils.isValidEmail(email);
    }

    /**
     * The int result from ValidationUtils is passed through unchanged.
     */
    public int isValidDisplayName(String displayName) {
        return ValidationUtils.validateDisplayName(displayName);
    }

    public boolean isValidPhone(String phone) {
        return ValidationUtils.isValidPhone(phone);
    }

    @Override
    public boolean validatePassword(String password) {
        return ValidationUtils.validatePassword(password);
    }
}
