/*
 * Tests that the shop's pixel flag on the test backend turns Facebook SDK app events on or off.
 * Events are never read from the SDK itself: appEvents scans the logcat lines the SDK writes under
 * its app-events tag and parses each logged event into JSON. event polls those lines until a named
 * event appears. search drives the combined search screen so a search event can fire. The flag is
 * reset to on after each test, so the test that turns it off leaves nothing behind.
 */
package com.renrato.gosell.fb_retargeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.cart_button.ShoppingCartInteractorImp;
import com.renrato.gosell.ui.modules.tabs.home.subs.search.CombineSearchActivity;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The shop's pixel switch, read by the splash, decides whether the app's events reach the Facebook SDK. */
@RunWith(RobolectricTestRunner.class)
public class FacebookRetargetingTest {
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    @After
    public void pixelAsSeeded() {
        // Puts the flag back on, so a test that switched it off does not affect later tests.
        AppDriver.backend().setFbPixelEnabled(true);
    }

    @Test
    public void pixelOnLogsSearchAndCheckoutStart() {
        AppDriver.backend().setFbPixelEnabled(true);
        AppDriver.startApp(null); // the first start still has store id 0
        // Adds 2 of item 1002 to the cart; the flag in the array is set when the call emits a
        // result.
        boolean[] added = new boolean[1];
        ShoppingCartInteractorImp.getInstance().addToCart(1002, -1, 2).subscribe(r -> added[0] = true);
        assertTrue(AppDriver.idleUntil(() -> added[0]));
        // The second start runs with the cart filled and the store id from the first start.
        MainActivity main = AppDriver.startApp(null);

        search(main, "pearl");
        JsonObject searched = event("fb_mobile_search");
        // The event records the typed keyword, the product content type and success as "1".
        assertEquals("pearl", searched.get("fb_search_string").getAsString());
        assertEquals("product", searched.get("fb_content_type").getAsString());
        assertEquals("1", searched.get("fb_success").getAsString());

        // Checkout is enabled only once the cart lines have loaded.
        assertTrue(AppDriver.idleUntil(() -> main.findViewById(R.id.fragment_main_tab_cart_btn_checkout).isEnabled()));
        main.findViewById(R.id.fragment_main_tab_cart_btn_checkout).performClick();
        JsonObject checkout = event("fb_mobile_initiated_checkout");
        assertEquals("2", checkout.get("fb_num_items").getAsString());
        assertEquals("VND", checkout.get("fb_currency").getAsString());
        // 2 units at 890000 give 1780000, compared within 0.1.
        assertEquals(1780000.0, checkout.get("_valueToSum").getAsDouble(), 0.1);
        // content: the checked cart lines (line id, quantity, unit price); content id: the cart's id
        assertTrue(checkout.get("fb_content").getAsString().endsWith(",\"quantity\":2,\"item_price\":890000}]"));
        // The content id is compared with the cached user's id.
        assertEquals(String.valueOf(AppUtils.getGoSellUserCache().getId()), checkout.get("fb_content_id").getAsString());
    }

    @Test
    public void pixelOffLogsNothing() {
        AppDriver.backend().setFbPixelEnabled(false);
        // Started twice, as in the test with the pixel on, so the flag read at start is applied.
        AppDriver.startApp(null);
        MainActivity main = AppDriver.startApp(null);
        search(main, "pearl");
        // The condition never holds, so this only idles for up to the bound, giving any event time
        // to be logged.
        AppDriver.idleUntil(() -> false, 1000);
        // With the pixel off, no app event is logged at all.
        assertEquals(new ArrayList<>(), appEvents());
    }

    static void search(MainActivity main, String keyword) {
        CombineSearchActivity search = AppDriver.open(CombineSearchActivity.class, new Intent(main, CombineSearchActivity.class));
        EditText field = search.findViewById(R.id.search_src_text);
        field.setText(keyword);
        // The IME search action submits the keyword as a search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The events the SDK received, as it logs them when app-event logging is on. */
    static List<JsonObject> appEvents() {
        List<JsonObject> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookSDK.AppEvents")) {
            // Only log lines that contain the event-creation marker are events.
            int at = item.msg.indexOf("Created app event '");
            // 19 is the length of the marker text, so the JSON starts right after it and ends
            // before the line's last quote.
            if (at >= 0) out.add(JsonParser.parseString(item.msg.substring(at + 19, item.msg.lastIndexOf('\''))).getAsJsonObject());
        }
        return out;
    }

    public static JsonObject event(String name) {
        JsonObject[] found = new JsonObject[1];
        AppDriver.idleUntil(() -> {
            // The last matching event in the log is the one kept.
            for (JsonObject e : appEvents()) if (name.equals(e.get("_eventName").getAsString())) found[0] = e;
            return found[0] != null;
        });
        // On failure, the message lists every event found so far.
        assertNotNull(name + " in " + appEvents(), found[0]);
        return found[0];
    }
}
