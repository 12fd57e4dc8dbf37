/*
 * Keeps the launcher badge count in the market cache and broadcasts it, with the package and
 * launcher activity name, each time it is set. Callers raise the count by reading getBadge and
 * writing back one more.
 */
package com.renrato.gosell.fcm.badge;

import android.content.Context;
import android.content.Intent;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;

/**
 * Number shown on the launcher icon: kept in the cache and sent to launchers that take the common
 * badge broadcast.
 */
public class BadgeController {

    private static final String KEY_BADGE_COUNT = "badge_count";

    public static int getBadge() {
        return GoSellCacheHelper.getMarketCache().getInt(KEY_BADGE_COUNT);
    }

    /**
     * The value is cached before the broadcast, so getBadge returns it even on launchers that
     * ignore the broadcast.
     */
    public static void setBadge(int count) {
        GoSellCacheHelper.getMarketCache().putInt(KEY_BADGE_COUNT, count);
        Context context = GoSellApplication.getInstance();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The class name extra is added only when the package resolves to a launcher activity with
        // a component.
        if (launchIntent != null && launchIntent.getComponent() != null) {
            intent.putExtra("badge_count_class_name", launchIntent.getComponent().getClassName());
        }
        context.sendBroadcast(intent);
    }
}
