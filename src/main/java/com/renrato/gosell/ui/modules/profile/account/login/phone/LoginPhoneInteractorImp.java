/*
 * Logs a user in by country code, phone number and password, then completes, caches and reports
 * the returned user. loginByPhone sends the request; on a 2xx response it fills gaps from the
 * cached user, saves the user, starts the notification-count and wholesale requests without
 * waiting for them, and hands off to loadShopProfile. loadShopProfile is the step that finally
 * calls onLoginSuccess or onLoginError. Non-2xx responses and request errors go straight to
 * onLoginError.
 */
package com.renrato.gosell.ui.modules.profile.account.login.phone;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.model.BeeCowUserStore;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.profile.ProfileUtils;
import com.renrato.gosell.ui.modules.profile.account.login.LoginFacebookInteractorImp;
import com.renrato.gosell.ui.modules.tabs.home.model.WholeSaleUser;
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
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * The three validation methods pass their input unchanged to ValidationUtils; only loginByPhone
 * and its helpers touch the network or the caches.
 */
public class LoginPhoneInteractorImp implements LoginPhoneInteractor {

    @Override
    public boolean isValidEmail(String email) {
        return ValidationUtils.isValidEmail(email);
    }

    @Override
    public boolean isValidPhone(String phone) {
        return ValidationUtils.isValidPhone(phone);
    }

    @Override
    public boolean validatePassword(String password) {
        return ValidationUtils.validatePassword(password);
    }

    @Override
    public void loginByPhone(String countryCode, String phoneNumber, String password, LoginListener loginListener) {
        // If building the request throws, for example when countryCode or phoneNumber is null at
        // trim(), the exception is only logged and no listener method is called.
        try {
            // Builds {"mobile":{"countryCode":…,"phoneNumber":…},"password":…}; country code and
            // number are trimmed (" 84 " becomes "84") but the password is sent as typed.
            JSONObject json = new JSONObject();
            JSONObject mobile = new JSONObject();
            mobile.put("countryCode", countryCode.trim());
            mobile.put("phoneNumber", phoneNumber.trim());
            json.put("mobile", mobile);
            json.put("password", password);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

            // The same JSON, passed through StringUtils.encryptAes, is cached before the request
            // goes out, so it is stored even when the login then fails.
            GoSellCacheHelper.getSocialCache().putString("KEY_LOGIN_DATA_ENCODED", StringUtils.encryptAes(json.toString()));

            // BeeCowResponse delivers the raw Retrofit Response to onData, so HTTP error codes
            // arrive there; onError receives failures that are already wrapped as a RestError.
            GoSellApi.getSocialService().loginByPhone(requestBody)
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new BeeCowResponse<Response<GoSellUser>>() {
                        @Override
                        public void onData(Response<GoSellUser> t) {
                            if (t.isSuccessful()) {
                                ProfileUtils.loadUpcomingBookingEvent();

                                GoSellCacheHelper.getSocialCache().putString("KEY_LOGIN_TYPE", "LOGIN_TYPE_PHONE");

                                GoSellUser mGoSellUser = t.body();
                                // A returned user with an empty access token takes the cached
                                // user's token; the location code is copied over only when it is
                                // null, so an empty location code is kept.
                                if (StringUtils.isEmpty(mGoSellUser.getAccessToken())) {
                                    String accessToken = AppUtils.getGoSellUserCache().getAccessToken();
                                    mGoSellUser.setAccessToken(accessToken);
                                }
                                if (mGoSellUser.getLocationCode() == null) {
                                    String locationCode = AppUtils.getGoSellUserCache().getLocationCode();
                                    mGoSellUser.setLocationCode(locationCode);
                                }
                                // The user is marked logged in and saved synchronously here, and
                                // its id and location code are stored under "key_uer_id" and
                                // "city". loadShopProfile saves the user again later, this time
                                // with the store attached.
                                mGoSellUser.setLogged(true);
                                GoSellCacheHelper.getSocialCache().putLong("key_uer_id", mGoSellUser.getId());
                                GoSellCacheHelper.getSocialCache().
                                        putObjectToSharePreferenceSync(mGoSellUser);
                                GoSellCacheHelper.getSocialCache().putString("city", mGoSellUser.getLocationCode());
                                loadNotificationCount();

                                //check shop profile by user id
                                loadShopProfile(mGoSellUser, loginListener);
                                // These calls run right after the shop-profile request starts,
                                // without waiting for it or for the login result to reach the
                                // listener.
                                LoginFacebookInteractorImp.getFirebaseUserNode();
                                checkUserIsWholeSale(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(),
                                        mGoSellUser.getId());
                                AppEventHelper.getInstance().setUserId(String.valueOf(t.body().getId()));
                            } else {
                                // Copies the HTTP status code and message of a non-2xx response
                                // into the error handed to the listener.
                                RestError restError = new RestError();
                                restError.setCode(t.code());
                                restError.setMessage(t.message());

                                loginListener.onLoginError(restError);
                            }
                        }

                        @Override
                        public void onError(RestError restError) {
                            loginListener.onLoginError(restError);
                        }
                    });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Zips a constant false with a shop-profile lookup for the user's id, then delivers the user
     * on the main thread to onLoginSuccess, or a RestError to onLoginError. The store is attached
     * only when the response is 2xx with a body. Any other response still passes the unchanged
     * user along, so a missing shop profile does not fail the login.
     */
    public void loadShopProfile(GoSellUser mGoSellUser, LoginListener loginListener){
        Single.zip(new SingleSource<Boolean>() {
            @Override
            public void subscribe(SingleObserver<? super Boolean> observer) {
                // Emits false at once, so the combiner below always receives isCompany false and
                // every user leaves this method with company set to false.
                observer.onSuccess(false);
            }
        }, new SingleSource<GoSellUser>() {
            @Override
            public void subscribe(SingleObserver<? super GoSellUser> observer) {
                GoSellApi.getMarketService().getShopProfileFromUser(mGoSellUser.getId())
                        .compose(RxFunctions.applyIOSchedulersSingle())
                        .subscribe(new DisposableSingleObserver<Response<BeeCowUserStore>>() {
                            @Override
                            public void onSuccess(Response<BeeCowUserStore> response) {
                                // A null or non-2xx response still calls onSuccess with the user
                                // as it is, so the zip completes and the login succeeds.
                                if (response != null && response.isSuccessful()) {
                                    if (response.body() != null && !response.body().equals("")) {
                                        BeeCowUserStore beeCowUserStore = response.body();
                                        mGoSellUser.setBeeCowUserStore(beeCowUserStore);
                                        // Saves the user again with the store attached, replacing
                                        // the copy saved in loginByPhone.
                                        GoSellCacheHelper.getSocialCache().
                                                putObjectToSharePreferenceSync(mGoSellUser);
                                        observer.onSuccess(mGoSellUser);
                                    } else {
                                        observer.onSuccess(mGoSellUser);
                                    }

                                } else {
                                    observer.onSuccess(mGoSellUser);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network error fails this source, so the zip fails and the
                                // onError handler below is called.
                                observer.onError(e);
                            }
                        });
            }
        }, new BiFunction<Boolean, GoSellUser, GoSellUser>() {
            @Override
            public GoSellUser apply(@NonNull Boolean isCompany, @NonNull GoSellUser forum) throws Exception {
                forum.setCompany(isCompany);
                return forum;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<GoSellUser>() {
                    @Override
                    public void onSuccess(GoSellUser goSellUser) {
                        loginListener.onLoginSuccess(goSellUser);
                    }

                    @Override
                    public void onError(Throwable e) {
                        RestError restError = new RestError();
                        // Only the code is set, with no message: a SocketTimeoutException gives
                        // -3, and any other error, such as a connection failure, gives -1.
                        if (e instanceof SocketTimeoutException) {
                            restError.setCode(-3);
                        } else {
                            restError.setCode(-1);
                        }
                        loginListener.onLoginError(restError);
                    }
                });
    }

    /**
     * Stores the unread count under "NotificationCount" only for a 2xx response with a body; on
     * failure or an empty body, the earlier cached value is kept and nothing is reported.
     */
    private void loadNotificationCount() {
        GoSellApi.getMarketService().getNotificationBell()
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<Integer>>() {
                    @Override
                    public void onSuccess(Response<Integer> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            GoSellCacheHelper.getMarketCache().putInt("NotificationCount", response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


    /**
     * The shop id comes from the application's theme config. IS_WHOLE_SALE is written only on a
     * 2xx response with a body, so a failed check leaves any earlier cached flag as it was.
     */
    private void checkUserIsWholeSale(long shopId, long userId) {
        GoSellApi.getGoSellService().checkUserHasWholeSale(shopId, userId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<WholeSaleUser>>() {
                    @Override
                    public void onSuccess(Response<WholeSaleUser> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            boolean wholesale = response.body().isWholeSale();
                            GoSellCacheHelper.getGoSellCache().putBoolean("IS_WHOLE_SALE", wholesale);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
