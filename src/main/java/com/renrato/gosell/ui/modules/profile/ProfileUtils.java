package com.renrato.gosell.ui.modules.profile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.alarm.BookingEventManager;
import com.renrato.gosell.alarm.SharedPreferenceBookingProvider;
import com.renrato.gosell.firebase.RoomControllerImp;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.modules.booking.model.ServiceBookingListModel;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.event.LogoutEvent;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Login state of the cached user: logout, the device token it unregisters, and the booking
 * reminders that follow a login.
 */
public class ProfileUtils {

    /**
     * SPCache key of a device token whose logout has not reached the server; retried when online.
     */
    private static final String LOGOUT_DEVICE_TOKEN_FAIL_KEY = "logoutDeviceTokenFail";

    private static ProfileUtils instance;

    public static ProfileUtils getInstance() {
        if (instance == null) {
            instance = new ProfileUtils();
        }
        return instance;
    }

    /**
     * Gives the booking reminders the application context and their local store.
     */
    public void init() {
        GoSellApplication app = GoSellApplication.getInstance();
        BookingEventManager.getInstance().init(app, SharedPreferenceBookingProvider.getInstance(app));
    }

    /**
     * Marks the cached user as logged out and forgets the stored login, so auto-login does not
     * replay it, and the chat node, so the next login fetches its own; the device token stops
     * receiving this user's pushes. The server then ends the
     * session and answers a guest account, which is cached with its tokens; when it cannot, the
     * user's tokens are dropped. Posts LogoutEvent after that, so reloads no longer carry the
     * user's token.
     */
    public static void logout(Context context, String fcmToken) {
        GoSellUser user = AppUtils.getGoSellUserCache();
        if (user != null) {
            logoutDeviceToken(context, user.getId(), fcmToken);
            user.setLogged(false);
            GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(user);
        }
        GoSellCacheHelper.getSocialCache().removeKeyOnPreference("KEY_LOGIN_TYPE");
        GoSellCacheHelper.getSocialCache().removeKeyOnPreference("KEY_LOGIN_DATA_ENCODED");
        GoSellCacheHelper.getSocialCache().removeKeyOnPreference("pref_beecow_user_node_2");
        RoomControllerImp.getInstance().setUserNode("");
        GoSellApi.getSocialService().logout()
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<GoSellUser>>() {
                    @Override
                    public void onSuccess(Response<GoSellUser> response) {
                        endSession(response.isSuccessful() ? response.body() : null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        endSession(null);
                    }
                });
    }

    private static void endSession(GoSellUser guest) {
        if (guest != null) {
            GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(guest);
            GoSellCacheHelper.getSocialCache().putLong("key_uer_id", guest.getId());
        } else if (AppUtils.getGoSellUserCache() != null) {
            GoSellUser user = AppUtils.getGoSellUserCache();
            user.setAccessToken("");
            user.setRefreshToken("");
            GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(user);
        }
        EventBus.getDefault().post(new LogoutEvent(ProfileUtils.class.getName()));
    }

    /**
     * Without a token there is nothing to unregister. Offline, or when the server refuses, the
     * token is kept for NetworkChangeReceiver to retry.
     */
    public static void logoutDeviceToken(Context context, long userId, String deviceToken) {
        if (StringUtils.isEmpty(deviceToken)) {
            return;
        }
        if (!AppUtils.isNetworkAvailable(context)) {
            SPCache.getInstance().setString(LOGOUT_DEVICE_TOKEN_FAIL_KEY, deviceToken);
            return;
        }
        GoSellApi.getGeneralService().logoutDeviceToken(userId, deviceToken)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            SPCache.getInstance().removeString(LOGOUT_DEVICE_TOKEN_FAIL_KEY);
                        } else {
                            SPCache.getInstance().setString(LOGOUT_DEVICE_TOKEN_FAIL_KEY, deviceToken);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("logoutDeviceToken | FAILED - " + e.toString() + " | RETRY LATER");
                        SPCache.getInstance().setString(LOGOUT_DEVICE_TOKEN_FAIL_KEY, deviceToken);
                    }
                });
    }

    /**
     * Reschedules the booking reminders from the user's upcoming bookings. Callers run it in the
     * same main-thread step that caches the new user, so the request is built after that step, with
     * the new user's token.
     */
    public static void loadUpcomingBookingEvent() {
        new Handler(Looper.getMainLooper()).post(() -> GoSellApi.getGoSellService()
                .getUpcomingBooking(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId())
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<List<ServiceBookingListModel>>>() {
                    @Override
                    public void onSuccess(Response<List<ServiceBookingListModel>> response) {
                        if (response.isSuccessful()) {
                            BookingEventManager.getInstance().updateLatestUpcomingBookingEvents(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("loadUpcomingBookingEvent | FAILED - " + e.toString());
                    }
                }));
    }
}
