/*
 * Drives the product page end to end: the app is launched, a product is opened the way a
 * home-screen link opens it, and its title, price, image pager, description and variation tags are
 * checked. Add-to-cart and buy-now then go through the variation sheet. Results are checked on
 * screen and in the backend's cart JSON, which quantity reads, while cartBadge reads the cart
 * tab's badge number. After each cart change, backTo finishes the product page and cycles
 * MainActivity from pause to resume so the cart tab reloads before its badge is compared.
 * ProductRulesTest reuses these static helpers.
 */
package com.renrato.gosell.ui.general.item_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.greenfrvr.hashtagview.HashtagView;
import com.greenfrvr.hashtagview.ItemData;
import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.modules.tabs.cart.ShoppingCartListingActivity;
import com.renrato.gosell.ui.widget.BottomNavigationViewEx;
import com.renrato.gosell.utils.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import q.rorbin.badgeview.QBadgeView;

/**
 * Runs under Robolectric, so activities, views and the main looper run on the JVM without a
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {
    @BeforeClass
    public static void standInBackend() {
        // Called once before any test of the class, with its result ignored, so whatever
        // AppDriver.backend() sets up is in place before the app is launched.
        AppDriver.backend();
    }

    @Test
    public void productFromHomeAddsToCartAndBuysNow() {
        // The controller is kept because backTo later drives this MainActivity through its
        // lifecycle by hand.
        ActivityController<MainActivity> main = AppDriver.launchApp(null);
        // The cached user's id keys every backend cart lookup in quantity; the login prompt
        // answered below shows this user is a guest.
        long userId = AppUtils.getGoSellUserCache().getId();
        // A baseline badge count, so later checks compare against badge + 1 and badge + 2 and do
        // not depend on what the cart already held.
        int badge = cartBadge(main.get());

        ItemDetailsActivity ring = openFromHome(main.get(), 1001);
        assertEquals("Silver Lotus Ring", ((TextView) ring.findViewById(R.id.activity_menu_collection_product_action_bar_basic_title)).getText().toString());
        // The price is only searched as a substring of some visible text, so any currency
        // formatting around 399 still passes.
        assertTrue(texts(ring).stream().anyMatch(t -> t.contains("399")));
        assertEquals(3, ((ViewPager) ring.findViewById(R.id.item_market_product_detail_images)).getAdapter().getCount());
        WebView desc = ring.findViewById(R.id.product_detail_content_include_desc_webview);
        // The shadow exposes the HTML last given to loadDataWithBaseURL, so the description is
        // checked in that data rather than in rendered output.
        assertTrue(shadowOf(desc).getLastLoadDataWithBaseURL().data.contains("Sterling silver ring with a lotus flower."));
        // tags joins the tag data in display order with List.toString, so the order of the
        // variation values is part of the check.
        assertEquals("[Silver, Rose gold]", tags(ring, R.id.product_detail_content_popup_variation_htv_variation1_list));
        assertEquals("[6, 7]", tags(ring, R.id.product_detail_content_popup_variation_htv_variation2_list));

        // The page's button only opens the variation sheet; the sheet's own add-to-cart button
        // further down sends the request.
        AppDriver.tap(ring.findViewById(R.id.activity_item_details_btn_add_to_cart));
        pick(ring, R.id.product_detail_content_popup_variation_htv_variation1_list, "Rose gold");
        // The quantity starts at 1, so one tap on plus must show 2.
        AppDriver.tap(ring.findViewById(R.id.product_detail_content_popup_variation_iv_increase_quantity));
        assertEquals("2", ((EditText) ring.findViewById(R.id.product_detail_content_popup_variation_edt_quantity)).getText().toString());
        AppDriver.tap(ring.findViewById(R.id.product_detail_content_popup_variation_btn_add_to_cart));
        // a guest where the store allows guest checkout: the login prompt offers to go on without an account
        clickInDialog(ring, R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_continue_without_account);
        // The add runs asynchronously, so the backend cart is polled until item 1001, model 10013
        // holds 2 units.
        assertTrue(AppDriver.idleUntil(() -> quantity(userId, 1001, 10013) == 2));
        // Returning to main triggers the cart tab's reload, which the badge check needs.
        backTo(main, ring);
        // the cart tab reloads on resume and its badge counts the cart's lines (ShoppingCartListingAdapter)
        assertTrue(AppDriver.idleUntil(() -> cartBadge(main.get()) == badge + 1));

        ItemDetailsActivity necklace = openFromHome(main.get(), 1002);
        // As with add-to-cart, the page button opens the sheet and the sheet's buy-now button
        // acts.
        AppDriver.tap(necklace.findViewById(R.id.activity_item_details_btn_buy_now));
        AppDriver.tap(necklace.findViewById(R.id.product_detail_content_popup_variation_btn_buy_now));
        // Holds the intent that buy-now started for the cart screen; null means nothing was
        // started, which the next assertion rejects.
        Intent cart = AppDriver.nextStartedActivity(ShoppingCartListingActivity.class);
        assertNotNull("buy now opens the cart", cart);
        // The cart screen learns which item was bought through BUY_NOW_ITEM_ID; 0 is returned when
        // the extra is missing, so a missing extra fails here.
        assertEquals(1002, cart.getLongExtra(ShoppingCartListingActivity.BUY_NOW_ITEM_ID, 0));
        // Buy now also puts one unit in the cart, stored under model id 0.
        assertEquals(1, quantity(userId, 1002, 0));
        backTo(main, necklace);
        // The badge counts cart lines, so a second product raises it to badge + 2.
        assertTrue(AppDriver.idleUntil(() -> cartBadge(main.get()) == badge + 2));
    }

    // ---- helpers ----
    /** Opens a product as the home's product links do (the theme's redirect center). */
    public static ItemDetailsActivity openFromHome(MainActivity main, long productId) {
        // The redirect center only starts ItemDetailsActivity; the test has to catch that intent
        // and create the activity from it.
        GoSellActionRedirectCenter.getInstance(main).clickWithDestination("", "PRODUCT", String.valueOf(productId));
        Intent intent = AppDriver.nextStartedActivity(ItemDetailsActivity.class);
        assertNotNull(intent);
        ItemDetailsActivity page = AppDriver.open(ItemDetailsActivity.class, intent);
        // The title is filled once the product data arrives, so a non-empty title marks the page
        // as loaded; the null check covers polls made before the layout exists.
        assertTrue("product loaded", AppDriver.idleUntil(() -> page.findViewById(R.id.activity_menu_collection_product_action_bar_basic_title) != null
                && ((TextView) page.findViewById(R.id.activity_menu_collection_product_action_bar_basic_title)).getText().length() > 0));
        return page;
    }

    /**
     * Gathers the texts AppDriver.collectTexts finds under the window's decor view, so an
     * assertion can search the whole screen.
     */
    static java.util.List<String> texts(Activity a) {
        java.util.List<String> out = new java.util.ArrayList<>();
        AppDriver.collectTexts(a.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Returns null, not "[]", for a missing or empty tag list, so a comparison with an expected
     * list fails clearly when the tags never loaded.
     */
    static String tags(Activity a, int id) {
        HashtagView v = a.findViewById(id);
        if (v == null || v.getMyData().isEmpty()) return null;
        java.util.List<Object> out = new java.util.ArrayList<>();
        for (ItemData d : v.getMyData()) out.add(d.getData());
        return out.toString();
    }

    /**
     * Taps each tag whose data equals the label: an unknown label taps nothing, and a duplicated
     * label is tapped more than once.
     */
    public static void pick(Activity a, int list, String tag) {
        for (ItemData d : ((HashtagView) a.findViewById(list)).getMyData()) {
            if (tag.equals(d.getData())) AppDriver.tap(d.getView());
        }
    }

    /**
     * The one-element array lets the polling lambda hand out the found view. Every fragment in the
     * support fragment manager is searched, so a dialog fragment's button is found, and the last
     * match wins.
     */
    public static void clickInDialog(FragmentActivity a, int id) {
        View[] button = new View[1];
        assertTrue("dialog shown", AppDriver.idleUntil(() -> {
            for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getView().findViewById(id) != null) button[0] = f.getView().findViewById(id);
            }
            return button[0] != null;
        }));
        AppDriver.tap(button[0]);
    }

    /**
     * Finishing the top activity does not bring main back under a controller, so the full pause,
     * stop, restart, start, resume sequence replays returning to it and runs its resume-time
     * reloads.
     */
    static void backTo(ActivityController<MainActivity> main, Activity top) {
        top.finish();
        main.pause().stop().restart().start().resume();
    }

    /** The number shown on the cart tab; MainActivity also binds its chat dot (0 = hidden) to slot 2. */
    static int cartBadge(MainActivity main) {
        // Several QBadgeView children can hang on the cart tab's item view, so the largest number
        // among them is taken; 0 means no badge is shown.
        ViewGroup tab = ((BottomNavigationViewEx) main.findViewById(R.id.activity_main_bottom_navigation)).getBottomNavigationItemView(MainActivity.TAB_CART_INDEX);
        int shown = 0;
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i) instanceof QBadgeView) shown = Math.max(shown, ((QBadgeView) tab.getChildAt(i)).getBadgeNumber());
        }
        return shown;
    }

    static long quantity(long userId, long itemId, long modelId) {
        long q = 0;
        // Items are nested as shopCartItemGroups, then shopCartItems. Quantities of every line
        // that matches both the item id and the model id are summed, and 0 is returned when none
        // match.
        for (JsonElement g : AppDriver.backend().cart(userId).getAsJsonArray("shopCartItemGroups")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("shopCartItems")) {
                JsonObject line = e.getAsJsonObject();
                if (line.get("itemId").getAsLong() == itemId && line.get("modelId").getAsLong() == modelId) q += line.get("quantity").getAsLong();
            }
        }
        return q;
    }
}
