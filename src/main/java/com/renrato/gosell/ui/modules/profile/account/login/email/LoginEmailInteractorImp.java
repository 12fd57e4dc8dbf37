/*
 * Signs a user in by email: it builds a JSON body from the credentials, posts it to the social
 * login endpoint, and on success writes the returned user into the social cache before starting
 * several follow-up requests. Only the store-profile lookup reports back: the RegisterListener
 * hears onRegisterSuccess or onRegisterError once that lookup finishes. The notification-count and
 * wholesale checks run alongside and only update caches. Transport failures become code -3 for a
 * socket timeout and -1 for anything else. A non-successful HTTP reply passes on its status code
 * instead.
 */
package com.renrato.gosell.ui.modules.profile.account.login.email;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

public class LoginEmailInteractorImp implements LoginEmailInteractor {

    /**
     * Only the email is trimmed; the password is sent exactly as given. An exception thrown while
     * building the body or starting the request is logged here and not passed to the listener.
     */
    @Override
    public void loginEmail(String email, String password, boolean rememberMe, final RegisterListener listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", email.trim());
            jsonObject.put("rememberMe", rememberMe);
            jsonObject.put("password", password);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
            //Cache the encrypted login payload
            GoSellCacheHelper.getSocialCache().putString("KEY_LOGIN_DATA_ENCODED", StringUtils.encryptAes(jsonObject.toString()));


            GoSellApi.getSocialService()
                    .loginEmail(requestBody)
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<Response<GoSellUser>>() {

                        @Override
                        public void onSuccess(Response<GoSellUser> response) {
                            // Only a 2xx reply takes this branch. Every cache write below runs
                            // before the store lookup, so later screens find the user saved even
                            // if that lookup fails.
                            if (response.isSuccessful()) {
                                ProfileUtils.loadUpcomingBookingEvent();
                                GoSellCacheHelper.getSocialCache().putString("KEY_LOGIN_TYPE", "LOGIN_TYPE_EMAIL");
                                // When the server returns no access token, the token of the
                                // previously cached user is carried over, so the saved user still
                                // has one.
                                if (StringUtils.isEmpty(response.body().getAccessToken())) {
                                    response.body().setAccessToken(AppUtils.getGoSellUserCache().getAccessToken());
                                }
                                // The user is marked as logged in and its id is stored before the
                                // object itself is saved, so the cached copy already holds the
                                // logged-in state.
                                response.body().setLogged(true);
                                GoSellCacheHelper.getSocialCache().putLong("key_uer_id", response.body().getId());
                                GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(response.body());
                                GoSellCacheHelper.getSocialCache().putString("city", response.body().getLocationCode());
                                // These calls run independently of each other. Of them, only
                                // loadShopProfile calls the listener, so the screen waits for that
                                // one alone.
                                loadNotificationCount();
                                loadShopProfile(response.body(), listener);
                                LoginFacebookInteractorImp.getFirebaseUserNode();
                                checkUserIsWholeSale(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(), response.body().getId());
                                AppEventHelper.getInstance().setUserId(String.valueOf(response.body().getId()));
                            } else {
                                // A rejected login passes on its HTTP status. For example, 401
                                // reaches the presenter's default branch and shows as an
                                // authentication failure.
                                RestError restError = new RestError();
                                restError.setCode(response.code());
                                listener.onRegisterError(restError);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // For example, a SocketTimeoutException yields -3, and any other
                            // throwable, such as a connection error, yields -1.
                            RestError restError = new RestError();
                            if (e instanceof SocketTimeoutException) {
                                restError.setCode(-3);
                            } else {
                                restError.setCode(-1);
                            }
                            listener.onRegisterError(restError);
                        }
                    });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public boolean isValidEmail(String email) {
        return ValidationUtils.isValidEmail(email);
    }

    @Override
    public boolean validatePassword(String password) {
        return ValidationUtils.validatePassword(password);
    }

    /**
     * Fetches the store linked to the user's id and resolves with the user. The store is attached
     * when a successful reply has a body; any other reply still resolves with the bare user, so a
     * missing store does not block login. Only a transport error fails the inner Single.
     */
    private void loadShopProfile(final GoSellUser user, RegisterListener listener) {
        Single<GoSellUser> userStoreZip = Single.create(userStoreObserver -> GoSellApi.getMarketService()
                .getShopProfileFromUser(user.getId())
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<BeeCowUserStore>>() {
                    @Override
                    public void onSuccess(Response<BeeCowUserStore> responseUserStore) {
                        if (responseUserStore != null && responseUserStore.isSuccessful() && responseUserStore.body() != null && !responseUserStore.body().equals("")) {
                            BeeCowUserStore beeCowUserStore = responseUserStore.body();
                            user.setBeeCowUserStore(beeCowUserStore);
                            // The user is saved again so the cache holds the version with its
                            // store attached, replacing the copy written in loginEmail.
                            GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(user);
                            userStoreObserver.onSuccess(user);
                        } else {
                            userStoreObserver.onSuccess(user);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        userStoreObserver.onError(e);
                    }
                }));

        // zip emits only after both Singles succeed. It copies the company value onto the user
        // before handing the user on, and an error from the store lookup goes to onError below.
        Single.zip(
                // Company flag is always reported as false
                Single.<Boolean>create(companyObserver -> companyObserver.onSuccess(false)),
                userStoreZip,
                (companyZip, userStoreZip1) -> {
                    GoSellUser zipUser = userStoreZip1;
                    boolean companyZipBool = companyZip;
                    zipUser.setCompany(companyZipBool);
                    return zipUser;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<GoSellUser>() {
                    @Override
                    public void onSuccess(GoSellUser u) {
                        // From the listener's point of view, the login is complete only here.
                        listener.onRegisterSuccess(u);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This uses the same code mapping as the login request, so the presenter
                        // treats a failed store lookup exactly like a failed login.
                        RestError restError = new RestError();
                        if (e instanceof SocketTimeoutException) {
                            restError.setCode(-3);
                        } else {
                            restError.setCode(-1);
                        }
                        listener.onRegisterError(restError);
                    }
                });
    }

    /**
     * Runs on its own: on a successful reply with a body it stores the count under
     * NotificationCount in the market cache. On an error or an empty reply the stored value is
     * left unchanged.
     */
    private void loadNotificationCount() {
        GoSellApi.getMarketService().getNotificationBell().compose(RxFunctions.applyIOSchedulersSingle())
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
     * Runs on its own: it records under IS_WHOLE_SALE whether the user is a wholesale customer of
     * the given shop. On an error or an empty reply the flag keeps its previous value.
     */
    private void checkUserIsWholeSale(long shopId, long userId) {
        GoSellApi.getGoSellService()
                .checkUserHasWholeSale(shopId, userId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<WholeSaleUser>>() {
                    @Override
                    public void onSuccess(Response<WholeSaleUser> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            GoSellCacheHelper.getGoSellCache().putBoolean("IS_WHOLE_SALE", response.body().isWholeSale());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
