/*
 * Robolectric tests of push handling, from a received data message to the screen a tap opens. push
 * hands a payload straight to the messaging service and returns the one notification that was not
 * posted before. tap fires that notification's content intent and captures the activity it starts.
 * appRunning sets the task list the app sees, which decides whether a tap goes straight to its
 * target or through the splash. rest and placeOrder call the test backend over HTTP with the
 * cached user's access token to create real orders. Other tests seed marketing messages on the
 * backend, drive the notifications tab in MainActivity, check FCMCommandCenter's
 * feature-to-command map and check how device tokens are sent and retried.
 */
package com.renrato.gosell.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrato.gosell.AppDriver;
import com.renrato.gosell.cart.CartTest;
import com.renrato.gosell.fcm.FCMCommandCenter;
import com.renrato.gosell.fcm.GoSellFirebaseInstanceIDService;
import com.renrato.gosell.fcm.GoSellFirebaseMessagingService;
import com.renrato.gosell.fcm.HandlerClickNotification;
import com.renrato.gosell.fcm.badge.BadgeController;
import com.renrato.gosell.fcm.command.BeecowCommand;
import com.renrato.gosell.fcm.command.ChatMessageCommand;
import com.renrato.gosell.fcm.command.GoSellBookingCommand;
import com.renrato.gosell.fcm.command.GoSellMarketingCommand;
import com.renrato.gosell.fcm.command.MarketCommand;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.activity.GeneralFragmentContainerActivity;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.modules.booking.service_history.service_history_detail.ServiceBookingHistoryDetailActivity;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.ChatRoomActivity;
import com.renrato.gosell.ui.modules.splash.SplashScreenActivity;
import com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail.OrderHistoryDetailActivity;
import com.renrato.gosell.utils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J19 pushes: receive, show, tap and route; a new device token as firebase-messaging hands it to the app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @BeforeClass
    public static void standInBackend() {
        // Called once before any test of the class, ahead of any app start.
        AppDriver.backend();
    }

    static Map<String, String> data(String... kv) {
        Map<String, String> m = new HashMap<>();
        // Pairs are key, value, key, value: data("type", "X", "orderId", "5") gives {type=X,
        // orderId=5}; a repeated key keeps its last value, and an odd count throws on the last
        // key.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** FCM hands the message to the app's messaging service. */
    static Notification push(Map<String, String> payload) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Snapshot of what is already posted, so the new notification can be told apart.
        List<Notification> before = shadowOf(nm).getAllNotifications();
        GoSellFirebaseMessagingService service = Robolectric.setupService(GoSellFirebaseMessagingService.class);
        // Calls onMessageReceived directly with a built RemoteMessage carrying only data, as FCM
        // would deliver it.
        service.onMessageReceived(new RemoteMessage.Builder("shop@fcm.example").setData(payload).build());
        AppDriver.idleUntil(() -> true, 100);
        // Compares by identity with the snapshot, and returns null when nothing new was posted;
        // the unknown-feature check relies on that null.
        return shadowOf(nm).getAllNotifications().stream().filter(n -> before.stream().noneMatch(o -> o == n)).findFirst().orElse(null);
    }

    /** The system tells the app which of its tasks run; an empty list means the app is not running. */
    static void appRunning(boolean running) {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Running means one task whose base activity is MainActivity; not running is an empty task
        // list.
        shadowOf(am).setTasks(running ? List.of(task) : List.of());
    }

    /** The user taps the notification. */
    static <T extends android.app.Activity> Intent tap(Notification n, Class<T> opens) {
        try {
            // Sending the PendingIntent is what a tap does; a cancelled intent becomes an
            // assertion failure.
            n.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Whatever activity the tap started must be of the given class, or the assertion below
        // fails.
        Intent next = AppDriver.nextStartedActivity(opens);
        assertNotNull(opens.getSimpleName() + " opened", next);
        return next;
    }

    static JsonObject rest(String method, String path, String json) {
        try {
            // A trailing slash on the base URL is stripped, so a base ending in "/" plus a path
            // starting with "/" joins with a single slash.
            Request.Builder b = new Request.Builder().url(AppDriver.backend().baseUrl().replaceAll("/$", "") + path)
                    .header("Authorization", "Bearer " + AppUtils.getGoSellUserCache().getAccessToken());
            // A null JSON means no request body; every caller here sends JSON.
            b.method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
            // The call runs synchronously, and the body must be a JSON object or Gson throws.
            String body = new OkHttpClient().newCall(b.build()).execute().body().string();
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A cash-on-delivery order of the logged-in user, placed straight on the stand-in; its id. */
    static long placeOrder() {
        // Puts one unit of item 1004 in the user's cart before checkout.
        rest("POST", "/orderservices2/api/shop-carts/add-to-cart", "{\"itemId\":1004,\"quantity\":1}");
        // Checkout answers with the order group's id, which the next two calls refer to.
        long group = rest("POST", "/orderservices2/api/bc-orders/checkout/gosell/coupon",
                "{\"cartItemVMs\":[{\"itemId\":1004,\"quantity\":1}]}").get("id").getAsLong();
        // Sets cash on delivery and a delivery address for the group.
        rest("POST", "/orderservices2/api/bc-orders/delivery-info", "{\"bcOrderGroupId\":" + group + ",\"paymentMethod\":\"COD\","
                + "\"deliveryInfo\":{\"contactName\":\"Demo\",\"address\":\"1 Le Loi\",\"locationCode\":\"VN-SG\",\"phoneNumber\":\"0909000111\"}}");
        // The order id sent is the group id plus one, matching how the test backend numbers a
        // group's first order: group 40 gives order 41. The id returned is the first order in the
        // reply.
        return rest("POST", "/orderservices2/api/bc-orders/confirm-cod", "{\"bcOrderGroupId\":" + group
                + ",\"orders\":[{\"bcOrderId\":" + (group + 1) + ",\"deliveryServiceId\":3}]}")
                .getAsJsonArray("orders").get(0).getAsJsonObject().get("id").getAsLong();
    }

    @Test
    public void orderPushTapOpensThatOrder() {
        ChatTest.loggedInApp();
        long orderId = placeOrder();
        long user = AppUtils.getGoSellUserCache().getId();
        // Moves the order into delivery, so the detail screen has a shipping state to load.
        AppDriver.backend().setOrderStatus(orderId, "IN_DELIVERY", "PICKED_UP");
        // With the app running, the tap opens the order screen directly instead of going through
        // the splash.
        appRunning(true);
        // Baseline for the launcher badge, which counts received pushes.
        int badge = BadgeController.getBadge();

        // MARKET picks the market command, and the shipping type picks the order screen for the
        // tap.
        Notification n = push(data("feature", "MARKET", "type", "NOTI_ORDER_SHIPPING", "orderId", String.valueOf(orderId),
                "title", "Order on its way", "message", "Your order is being delivered"));
        assertNotNull("shown", n);
        // One push raises the launcher badge by exactly one.
        assertEquals(badge + 1, BadgeController.getBadge());
        Intent detail = tap(n, OrderHistoryDetailActivity.class);
        // The order id travels as a string inside the "OrderInfo" bundle.
        assertEquals(String.valueOf(orderId), detail.getBundleExtra("OrderInfo").getString("OrderId"));
        OrderHistoryDetailActivity screen = AppDriver.open(OrderHistoryDetailActivity.class, detail);
        androidx.recyclerview.widget.RecyclerView rows = screen.findViewById(com.renrato.gosell.R.id.rv_order_detail);
        // Rows appear only once the screen has loaded the order named by that id.
        assertTrue("that order loaded", AppDriver.idleUntil(() -> rows.getAdapter().getItemCount() > 0));
        // The backend holds at least one notification for the user.
        assertFalse(AppDriver.backend().notifications(user).isEmpty());
    }

    @Test
    public void tapsRouteByPayload() {
        // The redirect center opens from the last screen that used it; here that is the started MainActivity.
        com.renrato.gosell.theme.GoSellActionRedirectCenter.getInstance(AppDriver.startApp(null));
        // With the app running, the first three taps go straight to their screens.
        appRunning(true);
        // A booking opens that booking.
        Intent booking = tap(push(data("feature", "BOOKING", "bookingId", "77", "title", "Booking", "message", "Confirmed")),
                ServiceBookingHistoryDetailActivity.class);
        // The bookingId string "77" arrives at the booking screen as a long extra.
        assertEquals(77L, booking.getLongExtra("BOOKING_ID", 0));
        // A marketing link opens what it names.
        Intent page = tap(push(data("feature", "GOSELL_MARKETING", "data_link_to", "URL", "data_link_to_value",
                "https://www.storefront.example/sale", "title", "Sale", "message", "Up to 50%")), GeneralFragmentContainerActivity.class);
        // The link value of a URL marketing push is handed to the container activity as "data_pa".
        assertEquals("https://www.storefront.example/sale", page.getStringExtra("data_pa"));
        // A chat message opens its room.
        Intent room = tap(push(data("feature", "message", "roomId", "room-9", "senderId", "1", "senderType", "STORE",
                "senderDisplayName", "Hoa Mai", "message", "Hello")), ChatRoomActivity.class);
        // The room id from the payload becomes the chat room's extra.
        assertEquals("room-9", room.getStringExtra(ChatRoomActivity.ROOM_ID));
        // The room also learns that it was opened from a notification.
        assertTrue(room.getBooleanExtra(ChatRoomActivity.CLICK_FROM_NOTIFICATION, false));
        // Not running: the tap goes through the splash, which hands the payload to MainActivity.
        appRunning(false);
        Intent splash = tap(push(data("feature", "BOOKING", "bookingId", "78", "title", "Booking", "message", "Reminder")),
                SplashScreenActivity.class);
        // The splash runs with the tapped intent, which still holds the payload.
        Robolectric.buildActivity(SplashScreenActivity.class, splash).setup();
        // The splash passes the payload on to MainActivity.
        Intent main = AppDriver.nextStartedActivity(MainActivity.class);
        assertNotNull(main);
        // Opening MainActivity with that intent routes on to the booking, here 78.
        AppDriver.open(MainActivity.class, main);
        assertEquals(78L, AppDriver.nextStartedActivity(ServiceBookingHistoryDetailActivity.class).getLongExtra("BOOKING_ID", 0));
        // A feature no command knows is ignored.
        assertNull(push(data("feature", "WEATHER", "title", "?", "message", "?")));
    }

    @Test
    public void featurePicksCommandAndOrderTypesRoute() {
        // Commands are looked up by the payload's feature value.
        assertTrue(FCMCommandCenter.MESSAGE_RECEIVERS.get("message") instanceof ChatMessageCommand);
        assertTrue(FCMCommandCenter.MESSAGE_RECEIVERS.get("MARKET") instanceof MarketCommand);
        assertTrue(FCMCommandCenter.MESSAGE_RECEIVERS.get("BEECOW_COMMAND") instanceof BeecowCommand);
        assertTrue(FCMCommandCenter.MESSAGE_RECEIVERS.get("GOSELL_MARKETING") instanceof GoSellMarketingCommand);
        assertTrue(FCMCommandCenter.MESSAGE_RECEIVERS.get("BOOKING") instanceof GoSellBookingCommand);
        // The lookup is case-sensitive: "market" has no command, while "MARKET" does.
        assertNull(FCMCommandCenter.MESSAGE_RECEIVERS.get("market"));

        Context c = RuntimeEnvironment.getApplication();
        // These order types, including a lower-case one, all route to the order detail screen with
        // the id in the bundle.
        for (String type : new String[]{"NOTI_ORDER_NEW", "NOTI_ORDER_SHIPPED", "noti_order_cancel", "NOTI_ORDER_REJECTED_3PL_CANT_PICK"}) {
            Intent i = HandlerClickNotification.redirectActivity(data("type", type, "orderId", "5"), c);
            assertEquals(type, OrderHistoryDetailActivity.class.getName(), i.getComponent().getClassName());
            assertEquals("5", i.getBundleExtra("OrderInfo").getString("OrderId"));
        }
        // An order type outside the known ones falls back to MainActivity, and so does a type that
        // is not about orders.
        assertEquals(MainActivity.class.getName(), HandlerClickNotification.redirectActivity(data("type", "NOTI_ORDER_SOMETHING"), c).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), HandlerClickNotification.redirectActivity(data("type", "HOME_PRODUCT"), c).getComponent().getClassName());

        // A remote logout is cached before it runs, so it survives a start from the notification.
        FCMCommandCenter.receiveFcmMessageBackground(c, data("feature", "BEECOW_COMMAND", "commandType", "COMMAND_TYPE_REQUEST_LOGOUT"));
        // The command type is in the social cache right after the call, before the logout runs.
        assertEquals("COMMAND_TYPE_REQUEST_LOGOUT", com.renrato.gosell.ui.general.cache.GoSellCacheHelper.getSocialCache().getString("commandType"));
    }

    /** The row of the notifications list whose message is the given text. */
    static android.view.View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        // Only attached children are scanned, so a row scrolled off screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView msg = list.getChildAt(i).findViewById(com.renrato.gosell.R.id.tv_notification_msg);
            // Divider rows have no message view, so a null view is skipped.
            if (msg != null && text.equals(msg.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    static int badge(MainActivity main) {
        // Reads the badge views the notification tab item holds in the bottom navigation.
        android.view.ViewGroup tab = ((com.renrato.gosell.ui.widget.BottomNavigationViewEx) main.findViewById(com.renrato.gosell.R.id.activity_main_bottom_navigation))
                .getBottomNavigationItemView(MainActivity.TAB_NOTIFICATION_INDEX);
        // The tab also holds the chat red dot (0 or 1); the count is the larger number.
        int number = -1;
        // The largest badge number wins; the result stays -1 when the tab has no badge view.
        for (int i = 0; i < tab.getChildCount(); i++)
            if (tab.getChildAt(i) instanceof q.rorbin.badgeview.QBadgeView) number = Math.max(number, ((q.rorbin.badgeview.QBadgeView) tab.getChildAt(i)).getBadgeNumber());
        return number;
    }

    @Test
    public void notificationsTabListsReadsAndDeletes() {
        ChatTest.loggedInApp();
        long user = AppUtils.getGoSellUserCache().getId();
        // Nano-time suffixes make both texts unique among messages left by earlier runs.
        String a = "Pearls -20% " + System.nanoTime(), b = "Rings -10% " + System.nanoTime();
        // pushMarketing stores a message for the user on the backend and returns its id.
        String idA = AppDriver.backend().pushMarketing(user, "Sale", a, "URL", "https://www.storefront.example/pearls");
        String idB = AppDriver.backend().pushMarketing(user, "Sale", b, "URL", "https://www.storefront.example/rings");
        MainActivity main = AppDriver.startApp(null);
        // At least 2, since the user may have other unread messages from earlier runs.
        assertTrue("unread count on the tab", AppDriver.idleUntil(() -> badge(main) >= 2));

        AppDriver.tap(((com.renrato.gosell.ui.widget.BottomNavigationViewEx) main.findViewById(com.renrato.gosell.R.id.activity_main_bottom_navigation))
                .getBottomNavigationItemView(MainActivity.TAB_NOTIFICATION_INDEX));
        // Opening the tab clears the launcher badge at once.
        assertEquals("opening the tab resets the badge", 0, BadgeController.getBadge());
        androidx.recyclerview.widget.RecyclerView[] list = {null};
        // The list view exists only once the tab's fragment is shown, so it is looked up inside
        // the poll.
        assertTrue("listed", AppDriver.idleUntil(() -> (list[0] = main.findViewById(com.renrato.gosell.R.id.fragment_main_tab_notification_list)) != null
                && row(list[0], a) != null && row(list[0], b) != null));
        // The tab's own badge drops to zero once the list has loaded.
        assertTrue(AppDriver.idleUntil(() -> badge(main) == 0));
        int notes = AppDriver.backend().notifications(user).size();
        // n messages with a divider between neighbours give 2n - 1 items: 3 messages give 5.
        assertEquals("each message once, a divider between two", 2 * notes - 1, list[0].getAdapter().getItemCount());

        // Opening one marks it read and opens its link.
        AppDriver.tap(row(list[0], a));
        // Opening message A marks only A as seen on the backend.
        assertTrue(AppDriver.idleUntil(() -> seen(user, idA)));
        assertFalse(seen(user, idB));
        // Opening A also opens its URL in the container activity.
        assertEquals("https://www.storefront.example/pearls", AppDriver.nextStartedActivity(GeneralFragmentContainerActivity.class).getStringExtra("data_pa"));

        // Read all.
        AppDriver.tap(main.findViewById(com.renrato.gosell.R.id.fragment_main_tab_notification_action_bar).findViewById(com.renrato.gosell.R.id.action_bar_home_btn_search));
        // The action bar's button with the search id marks every notification of the user as seen.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.backend().notifications(user).stream().allMatch(n -> n.get("seen").getAsBoolean())));

        // Swipe left shows Remove; Remove deletes it.
        com.renrato.gosell.ui.modules.tabs.home.adapter.NotificationAdapter adapter = (com.renrato.gosell.ui.modules.tabs.home.adapter.NotificationAdapter) list[0].getAdapter();
        // Calling showRemoveItemButton at the row's position stands in for the left swipe that
        // reveals Remove.
        adapter.showRemoveItemButton(list[0].getChildAdapterPosition(row(list[0], b)));
        AppDriver.tap(row(list[0], b).findViewById(com.renrato.gosell.R.id.btn_notification_remove));
        // Remove deletes message B on the backend, and its row then leaves the list.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.backend().notifications(user).stream().noneMatch(n -> idB.equals(n.get("id").getAsString()))));
        assertTrue(AppDriver.idleUntil(() -> row(list[0], b) == null));

        // Pushes count on the launcher badge; the tab shows at most 99.
        int before = BadgeController.getBadge();
        // A marketing push received while the tab exists still raises the launcher badge by one.
        push(data("feature", "GOSELL_MARKETING", "data_link_to", "URL", "data_link_to_value", "https://x.example", "title", "t", "message", "m"));
        assertEquals(before + 1, BadgeController.getBadge());
        // A count above 99 shows on the tab as 99.
        main.showNotificationBadge(150);
        assertEquals(99, badge(main));
    }

    /** A next page of the notifications tab that the network loses is asked for again on the next scroll to the bottom. */
    @Test
    public void notificationsTabAsksAgainForALostNextPage() {
        // A new account starts with no messages, so the list holds exactly the 22 seeded below.
        com.renrato.gosell.ui.modules.profile.AccountTest.createAccountByEmail(com.renrato.gosell.ui.modules.profile.AccountTest.email(), "Nina Notes");
        long user = AppUtils.getGoSellUserCache().getId();
        // With a first page of 20, 22 messages leave exactly 2 for the second page.
        for (int i = 0; i < 22; i++) AppDriver.backend().pushMarketing(user, "Sale", "Offer " + i, "URL", "https://www.storefront.example/" + i);
        MainActivity main = AppDriver.startApp(null);
        AppDriver.tap(((com.renrato.gosell.ui.widget.BottomNavigationViewEx) main.findViewById(com.renrato.gosell.R.id.activity_main_bottom_navigation))
                .getBottomNavigationItemView(MainActivity.TAB_NOTIFICATION_INDEX));
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(com.renrato.gosell.R.id.fragment_main_tab_notification_list);
        Object tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.renrato.gosell.ui.modules.tabs.notification.MainTabNotificationFragment).findFirst().get();
        // Counts only message models in the adapter's mData field, leaving out dividers and any
        // other item kinds.
        java.util.function.IntSupplier listed = () -> (int) CartTest.<List<?>>field(list.getAdapter(), "mData").stream()
                .filter(m -> m instanceof com.renrato.gosell.ui.modules.tabs.home.model.notification.ItemNotificationModel).count();
        assertTrue("the first page", AppDriver.idleUntil(() -> listed.getAsInt() == 20));

        // From here the backend fails requests to the message list path, so the next page is lost.
        AppDriver.backend().fail("/messageservices/api/messages/user/my-messages/gosell", 0);
        try {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // The fragment's isLoading field must turn true and then back to false, showing the
            // request was made and ended.
            assertTrue("next page asked for", AppDriver.idleUntil(() -> CartTest.<Boolean>field(tab, "isLoading")));
            assertTrue("and lost", AppDriver.idleUntil(() -> !CartTest.<Boolean>field(tab, "isLoading")));
        } finally {
            // Requests succeed again even if an assertion above failed.
            AppDriver.backend().fail(null, 0);
        }
        // Scrolling to the top and waiting for layout lets the following scroll reach the bottom
        // as a new scroll.
        list.scrollToPosition(0);
        AppDriver.idleUntil(() -> !list.isLayoutRequested());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The retried request brings the 2 messages of the second page.
        assertTrue("the second page's 2 follow", AppDriver.idleUntil(() -> listed.getAsInt() == 22));
    }

    static boolean seen(long user, String id) {
        // True only when the user has a notification with that id marked seen.
        return AppDriver.backend().notifications(user).stream().anyMatch(n -> id.equals(n.get("id").getAsString()) && n.get("seen").getAsBoolean());
    }

    @Test
    public void deviceTokenSentForLoggedInUserOnly() {
        AppDriver.startApp(null);
        // Without a login this is the guest's id.
        long guest = AppUtils.getGoSellUserCache().getId();
        Robolectric.setupService(GoSellFirebaseMessagingService.class).onNewToken("guest-" + System.nanoTime());
        // The condition never holds, so this only idles for the given bound, giving any wrongly
        // sent token time to arrive.
        AppDriver.idleUntil(() -> false, 500);
        assertTrue("a guest registers none", AppDriver.backend().deviceTokens(guest).isEmpty());

        ChatTest.loggedInApp();
        long user = AppUtils.getGoSellUserCache().getId();
        String fresh = "new-" + System.nanoTime();
        Robolectric.setupService(GoSellFirebaseMessagingService.class).onNewToken(fresh);
        // The backend stores the token with an "ANDROID_" prefix.
        assertTrue(fresh, AppDriver.idleUntil(() -> AppDriver.backend().deviceTokens(user).contains("ANDROID_" + fresh)));

        // a token the server refuses is kept, and sent again when the network changes; the login's own token send is
        // answered first, so that its outcome does not land on the key in between
        AppDriver.settle();
        String refused = "refused-" + System.nanoTime();
        // The token endpoint for this user now answers with status 500.
        AppDriver.backend().fail("/messageservices/api/chat-users/node/" + user + "/gosell", 500);
        try {
            Robolectric.setupService(GoSellFirebaseMessagingService.class).onNewToken(refused);
            // A refused token is saved under the fail key; an empty default stands for nothing
            // saved.
            assertTrue("kept for a retry", AppDriver.idleUntil(() -> refused.equals(
                    SPCache.getInstance().getString(GoSellFirebaseInstanceIDService.REGISTER_DEVICE_TOKEN_FAIL_KEY, ""))));
        } finally {
            AppDriver.backend().fail(null, 0);
        }
        // A connectivity broadcast is what triggers the resend of the saved token.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The resend reaches the backend, which now lists the refused token under the same prefix.
        assertTrue(refused, AppDriver.idleUntil(() -> AppDriver.backend().deviceTokens(user).contains("ANDROID_" + refused)));
    }
}
