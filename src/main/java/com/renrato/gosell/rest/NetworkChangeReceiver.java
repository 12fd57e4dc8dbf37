/*
 * Reacts to connectivity broadcasts by replaying server updates that earlier failed, then posting
 * an InternetConnectionEvent on the default EventBus with the current online state. Pending work
 * lives in SPCache as strings under four keys (language, location, device-token logout,
 * device-token registration). An empty string means nothing is pending for that key. The static
 * isOnline and retry methods can also be called directly from elsewhere.
 */
package com.renrato.gosell.rest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.fcm.GoSellFirebaseInstanceIDService;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.general.event.InternetConnectionEvent;
import com.renrato.gosell.ui.modules.firstlaunch.FirstLaunchChooseCityFragment;
import com.renrato.gosell.ui.modules.firstlaunch.FirstLaunchChooseLanguageFragment;
import com.renrato.gosell.ui.modules.profile.ProfileUtils;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Falls back to the application instance when the broadcast arrives with no context.
        Context tmpContext = context;
        if (tmpContext == null) {
            tmpContext = GoSellApplication.getInstance();
        }
        retryFailRequest(tmpContext);

        // Posted after the retries are started, for every broadcast, whether online or offline.
        EventBus.getDefault().post(new InternetConnectionEvent(isOnline(tmpContext)));
    }

    /**
     * Checks whether the network is connected, using the application context.
     */
    public static boolean isOnline() {
        return isOnline(null);
    }

    public static boolean isOnline(Context context) {

        Context tmpContext = context;
        if (tmpContext == null) {
            tmpContext = GoSellApplication.getInstance();
        }

        // With no context at all the method reports online, so callers go ahead with their
        // requests.
        if (tmpContext != null) {
            ConnectivityManager connMgr = (ConnectivityManager) tmpContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, which yields
            // false here.
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            return (networkInfo != null && networkInfo.isConnected());
        }
        return true;
    }

    public static void retryFailRequest(Context context) {

        // Nothing is replayed while offline; each retry below checks its own stored value and
        // skips when it is empty, the default used when the key is absent.
        if (isOnline(context)) {

            retryChangeLanguage(context, SPCache.getInstance().getString("changeLanguageFail", ""));
            retryChangeLocation(context, SPCache.getInstance().getString("changeLocationFail", ""));
            retryLogoutDeviceToken(context, SPCache.getInstance().getString("logoutDeviceTokenFail", ""));
            // Registration retry needs no context and no cached user, unlike the logout retry
            // above.
            retryUpdateDeviceToken(SPCache.getInstance().getString("registerDeviceTokenFail", ""));
        }
    }

    public static void retryChangeLanguage(Context context, String newLanguageCode) {

        if (!StringUtils.isEmpty(newLanguageCode)) {
            FirstLaunchChooseLanguageFragment.updateNewLanguageToServer(context, newLanguageCode);
        }
    }

    public static void retryChangeLocation(Context context, String newLocation) {

        if (!StringUtils.isEmpty(newLocation)) {
            FirstLaunchChooseCityFragment.updateNewLocationToServer(context, newLocation);
        }
    }

    public static void retryLogoutDeviceToken(Context context, String deviceToken) {

        // The logout call needs the cached user's id, so a stored token is only replayed while a
        // user is cached.
        if (!StringUtils.isEmpty(deviceToken) && AppUtils.getGoSellUserCache() != null) {
            ProfileUtils.logoutDeviceToken(context, AppUtils.getGoSellUserCache().getId(), deviceToken);
        }
    }

    public static void retryUpdateDeviceToken(String deviceToken) {

        if (!StringUtils.isEmpty(deviceToken)) {
            GoSellFirebaseInstanceIDService.sendRegistrationDeviceTokenToServer(deviceToken);
        }
    }
}
