/*
 * Handles taps on notifications as a broadcast receiver. It reads a serialized HashMap stored
 * under NotificationData in the intent extras and picks a destination from it. Maps with
 * data_link_to or bookingId go through GoSellActionRedirectCenter, and other maps get an activity
 * intent from redirectActivity. When AppUtils.isAppForeclosed reports true, the splash screen is
 * launched instead with the whole map attached. redirectActivity turns the type field into a
 * category, shop profile, order detail or main screen, and getTermModelByID looks up the category
 * model in the market cache.
 */
package com.renrato.gosell.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.category_details.MarketCategoryLevel2Activity;
import com.renrato.gosell.ui.general.event.NotificationOpenMainEvent;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.splash.SplashScreenActivity;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile.ModulesShopProfileActivity;
import com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail.OrderHistoryDetailActivity;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HandlerClickNotification extends BroadcastReceiver {
    /**
     * Key whose value redirectActivity passes to the order detail screen as NotificationId.
     */
    public static final String Key_NotificationId = "notifxwicationId";
    public static final String Key_OrderId = "orderId";
    //***********************************************************************************************************************
    private static final String Key_Type = "type";
    /**
     * Key of the numeric target id, which is parsed as a long.
     */
    private static final String Key_Value = "value";
    /**
     * Key of a MainTabHomeFragment.MarketType constant name.
     */
    private static final String Key_CategoryType = "categoryType";
    //***********************************************************************************************************************
    private final String Key_Title = "title";
    private final String Key_Message = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without extras the tap does nothing.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            HashMap data = (HashMap) extras.getSerializable("NotificationData");

            // data_link_to is checked before bookingId, so a map holding both takes the link path.
            // The title, destination and value are read as strings.
            if (data != null && data.containsKey("data_link_to")) {
                if (!AppUtils.isAppForeclosed(GoSellApplication.getInstance())) {
                    GoSellActionRedirectCenter.getInstance(context).clickWithDestination((String) data.get("title"), (String) data.get("data_link_to"),
                            (String) data.get("data_link_to_value"));
                } else {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // receiver's Context, not from an activity.
                    Intent intentRedirect = new Intent(context, SplashScreenActivity.class);
                    intentRedirect.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The splash screen gets the same map so it can act on it later.
                    intentRedirect.putExtra("NotificationData", data);
                    context.startActivity(intentRedirect);
                }
                // Returning here keeps the map from also reaching the generic redirect below.
                return;
            } else if (data != null && data.containsKey("bookingId")) {
                if (!AppUtils.isAppForeclosed(GoSellApplication.getInstance())) {
                    // Booking taps use the BOOKING feature constant as the destination and
                    // bookingId as its value.
                    GoSellActionRedirectCenter.getInstance(context).clickWithDestination((String) data.get("title"), FCMCommandCenter.FEATURE_GOSELL_BOOKING, (String) data.get("bookingId"));
                } else {
                    Intent intentRedirect = new Intent(context, SplashScreenActivity.class);
                    intentRedirect.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentRedirect.putExtra("NotificationData", data);
                    context.startActivity(intentRedirect);
                }
                return;
            }

            // Maps with neither link key land here and are routed by their type field.
            if (!AppUtils.isAppForeclosed(GoSellApplication.getInstance())) {
                Intent mIntent = redirectActivity(data, context);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            } else {
                Intent intentRedirect = new Intent(context, SplashScreenActivity.class);
                intentRedirect.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentRedirect.putExtra("NotificationData", data);
                context.startActivity(intentRedirect);
            }
        }
    }

    //  Activity redirect

    public static Intent redirectActivity(Map<String, String> data, Context context) {
        // type may be null; every check compares a literal with equalsIgnoreCase, so a null type
        // falls through to MainActivity.
        String type = data.get(Key_Type);
        long id = 0;
        // id stays 0 when the value is absent or not numeric, since Long.parseLong throws
        // NumberFormatException for both; for example "abc" gives 0.
        try {
            id = Long.parseLong(data.get(Key_Value));
        } catch (NumberFormatException ignored) {
        }
        // Defaults to DEAL. valueOf needs an exact constant name and throws
        // IllegalArgumentException otherwise.
        MainTabHomeFragment.MarketType isDeal = MainTabHomeFragment.MarketType.DEAL;
        if (!StringUtils.isEmpty(data.get(Key_CategoryType))) {
            isDeal = MainTabHomeFragment.MarketType.valueOf(data.get(Key_CategoryType));
        }

        // For a category, the term model comes from the cache and is null when it is not found.
        if ("CATEGORY".equalsIgnoreCase(type)) {
            Intent intent = new Intent(context, MarketCategoryLevel2Activity.class);
            intent.putExtra("TERM_MODEL_ITEM_SELECTED", getTermModelByID(isDeal, id));
            intent.putExtra("ENUM_MARKET_CATEGORY_TYPE", MainTabHomeFragment.CategoryType.PRODUCT);
            intent.putExtra("ENUM_MARKET_TYPE", isDeal);
            return intent;
        } else if ("SHOP_PROFILE".equalsIgnoreCase(type)) {
            // Shop profile receives the parsed id, which is 0 when parsing failed.
            Intent intent = new Intent(context, ModulesShopProfileActivity.class);
            intent.putExtra("Detail_ShopId", id);
            return intent;
        } else {
            // HOME_PRODUCT and HOME_DEAL only post an event to EventBus, then match no order type
            // and end at the MainActivity intent.
            if ("HOME_PRODUCT".equalsIgnoreCase(type)) {
                NotificationOpenMainEvent notificationOpenMainEvent = new NotificationOpenMainEvent();
                notificationOpenMainEvent.setType("HOME_PRODUCT");
                EventBus.getDefault().post(notificationOpenMainEvent);
            } else if ("HOME_DEAL".equalsIgnoreCase(type)) {
                NotificationOpenMainEvent notificationOpenMainEvent = new NotificationOpenMainEvent();
                notificationOpenMainEvent.setType("HOME_DEAL");
                EventBus.getDefault().post(notificationOpenMainEvent);
            }

            // All listed order notification types open the order detail screen.
            if ("NOTI_ORDER_NEW".equalsIgnoreCase(type)
                    || "NOTI_ORDER_REJECTED_BY_SELLER".equalsIgnoreCase(type)
                    || "NOTI_ORDER_REJECTED_BY_SYSTEM".equalsIgnoreCase(type)
                    || "NOTI_ORDER_REJECTED_ORDER_ABANDON".equalsIgnoreCase(type)
                    || "NOTI_ORDER_SHIPPED".equalsIgnoreCase(type)
                    || "NOTI_ORDER_SHIPPING".equalsIgnoreCase(type)
                    || "NOTI_ORDER_SUCCESS_VOUCHER".equalsIgnoreCase(type)
                    || "NOTI_ORDER_SUCCESS_GENERAL".equalsIgnoreCase(type)
                    || "NOTI_ORDER_CANCEL".equalsIgnoreCase(type)
                    || "NOTI_ORDER_SELLER_CONFIRM".equalsIgnoreCase(type)
                    || "NOTI_ORDER_DELIVERED_GENERAL".equalsIgnoreCase(type)
                    || "NOTI_ORDER_REJECTED_3PL_CANT_PICK".equalsIgnoreCase(type)) {
                // The default "0" is replaced by the map's value, which is null when orderId is
                // absent.
                String orderId = "0";
                try {
                    orderId = data.get(Key_OrderId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putString("OrderId", orderId);
                bundle.putString("NotificationId", data.get(Key_NotificationId));
                Intent intent = new Intent(context, OrderHistoryDetailActivity.class);
                // Order and notification ids are wrapped in a Bundle under OrderInfo.
                intent.putExtra("OrderInfo", bundle);
                return intent;
            }
        }

        // Fallback for any unmatched type.
        return new Intent(context, MainActivity.class);
    }

    /**
     * Picks the cache key from the market type: PRODUCT uses the product list, and any other
     * value, DEAL included, uses the deal list.
     */
    private static TermModel getTermModelByID(MainTabHomeFragment.MarketType isDeal, long termID) {
        String key;
        if (MainTabHomeFragment.MarketType.PRODUCT.equals(isDeal)) {
            key = "MarketCategoryLV2_Product";
        } else {
            key = "MarketCategoryLV2_Deal";
        }

        // The cache is read only when the key is stored.
        if (GoSellCacheHelper.getMarketCache().isCachedOnSP(key)) {
            // A one-element array lets the anonymous observer hand the list back, because captured
            // locals must be effectively final.
            final List<TermModel>[] termModels = new List[1];

            // The cached list is only available here if the single emits synchronously
            GoSellCacheHelper.getMarketCache().getArrayFromSharePreference(key, TermModel.class).subscribe(new DisposableSingleObserver() {
                @Override
                public void onSuccess(Object value) {
                    termModels[0] = (List<TermModel>) value;
                }

                @Override
                public void onError(Throwable e) {
                    // On error the list stays null, so the search is skipped and null is returned.
                    termModels[0] = null;
                }
            });

            // Find term
            if (termModels[0] != null) {
                // Linear scan that returns the first term whose id matches; termID 0 from a failed
                // parse matches only a term with id 0.
                for (int i = 0; i < termModels[0].size(); i++) {
                    if (termModels[0].get(i).getId() == termID) {
                        return termModels[0].get(i);
                    }
                }
            }
        }
        // Null when the list is not cached, not delivered or holds no matching id.
        return null;
    }
}
