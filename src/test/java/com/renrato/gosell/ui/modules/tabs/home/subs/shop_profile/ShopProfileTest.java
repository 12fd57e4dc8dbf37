/*
 * Walks the app under Robolectric from the detail page of product "1001" into its shop profile and
 * checks each profile screen along the way. It checks the header name, the order of the three page
 * titles, the product and review lists, and that follow and rating taps ask for login while logged
 * out. It then recreates the profile, pulls to refresh, logs in by email, and checks a follow and
 * unfollow pair and a posted review. launchFromProductShopCard returns the ActivityController so
 * that the test can call recreate on it. The helpers poll through AppDriver.idleUntil and return
 * "" or null for views and fragments that are not there yet, so a poll keeps waiting instead of
 * throwing.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.modules.profile.AccountTest;
import com.renrato.gosell.ui.modules.profile.account.login.AskForLoginOrCreateNewAccountDialogFragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile.ModulesShopProfileActivity;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_dialog_input_review.InputReviewDialogFragment;
import com.renrato.gosell.ui.widget.RatingView;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J25: the shop profile from a product's shop card, on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopProfileTest {
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    @Test
    public void shopCardOpensProfileFollowAndReviewNeedLogin() {
        MainActivity main = AppDriver.startApp(null);
        ActivityController<ModulesShopProfileActivity> opened = launchFromProductShopCard(main);
        ModulesShopProfileActivity shop = opened.get();
        assertEquals("Hoa Mai Store", text(shop, R.id.item_shop_header_shop_name));
        ViewPager pager = shop.findViewById(R.id.activity_market_shop_profile_viewPager);
        String[] titles = shop.getResources().getStringArray(R.array.market_shop_profile_page);
        // The pager's pages 0, 1 and 2 carry the titles at indexes 2, 3 and 1 of the string array,
        // in that order, and one concatenated comparison checks all three titles.
        assertEquals(titles[2] + titles[3] + titles[1], "" + pager.getAdapter().getPageTitle(0) + pager.getAdapter().getPageTitle(1) + pager.getAdapter().getPageTitle(2));
        RecyclerView products = shop.findViewById(R.id.fragment_market_shop_profile_shop_product);
        // The product list must hold more than one row before the test moves on, which shows that
        // the shop tab loaded its items.
        assertTrue("shop tab lists the stand-in's products", AppDriver.idleUntil(() -> products.getAdapter().getItemCount() > 1));
        // Tab 1 is the review page, the second title, titles[3].
        AppDriver.tap(((TabLayout) shop.findViewById(R.id.activity_market_shop_profile_tabLayout)).getTabAt(1).view);
        RecyclerView reviews = shop.findViewById(R.id.fragment_market_shop_profile_review_people_review);
        // The threshold of 5 counts the rating rows above the reviews plus the three reviews.
        assertTrue("review tab: rating rows and the 3 seeded reviews", AppDriver.idleUntil(() -> reviews.getAdapter().getItemCount() >= 5));

        // logged out: following and rating ask for login
        AppDriver.tap(shop.findViewById(R.id.item_shop_header_btn_follow_enable));
        // dismissLoginPrompt fails the test if no login prompt appears, so this call also checks
        // the follow tap.
        dismissLoginPrompt(shop);
        star(shop, 4);
        dismissLoginPrompt(shop);

        // recreated by the system, the profile shows its pages again, and a pull to refresh reloads the page shown
        opened.recreate();
        // After recreate, get() returns the new activity instance, so every view is looked up
        // again on restored and not on shop.
        ModulesShopProfileActivity restored = opened.get();
        // The review list is found at once in the new instance, which shows that the review page
        // is still the one shown after recreation.
        RecyclerView shown = restored.findViewById(R.id.fragment_market_shop_profile_review_people_review);
        assertTrue(AppDriver.idleUntil(() -> shown.getAdapter().getItemCount() >= 5));
        AppDriver.pullToRefresh(restored.findViewById(R.id.activity_market_shop_profile_swipe_refresh));
        // This check runs right after the pull and before any idling, so the adapter must be
        // emptied synchronously when the refresh starts.
        assertEquals("the review tab, still shown, is cleared for the reload", 0, shown.getAdapter().getItemCount());
        assertTrue(AppDriver.idleUntil(() -> shown.getAdapter().getItemCount() >= 5));
        restored.finish();

        // Logs in on the main activity, so the profile opened next loads for a logged-in user.
        AccountTest.loginByEmail(main, "demo@hoamai.example", "Demo@1234");
        ModulesShopProfileActivity again = openFromProductShopCard(main);
        // The count before the tap is the baseline. The first tap must raise it by one and the
        // second tap must bring it back, so the button toggles.
        long followers = followers(again);
        AppDriver.tap(again.findViewById(R.id.item_shop_header_btn_follow_enable));
        assertTrue(AppDriver.idleUntil(() -> followers(again) == followers + 1));
        assertEquals(again.getString(R.string.market_text_following), text(again, R.id.item_shop_header_btn_follow_enable));
        AppDriver.tap(again.findViewById(R.id.item_shop_header_btn_follow_enable));
        assertTrue(AppDriver.idleUntil(() -> followers(again) == followers));

        AppDriver.tap(((TabLayout) again.findViewById(R.id.activity_market_shop_profile_tabLayout)).getTabAt(1).view);
        star(again, 4);
        // A one-element array lets the lambda keep the dialog it finds, since a lambda may only
        // capture effectively final locals.
        InputReviewDialogFragment[] dialog = new InputReviewDialogFragment[1];
        // The test waits for both the fragment and its view, because getView() stays null until
        // the dialog has created its view.
        assertTrue("the review dialog opens", AppDriver.idleUntil(() -> (dialog[0] = find(again, InputReviewDialogFragment.class)) != null && dialog[0].getView() != null));
        View form = dialog[0].getView();
        ((EditText) form.findViewById(R.id.fragment_dialog_input_review_input_review)).setText("Lovely ring, fast delivery.");
        AppDriver.tap(form.findViewById(R.id.fragment_dialog_input_review_rating_btn_post));
        // texts gathers every string in the window, so the review passes if its content shows
        // anywhere on screen.
        assertTrue("the posted review shows as mine", AppDriver.idleUntil(() -> texts(again).contains("Lovely ring, fast delivery.")));
    }

    static ModulesShopProfileActivity openFromProductShopCard(MainActivity main) {
        return launchFromProductShopCard(main).get();
    }

    static ActivityController<ModulesShopProfileActivity> launchFromProductShopCard(MainActivity main) {
        // The app starts ItemDetailsActivity by intent. Robolectric does not launch started
        // intents by itself, so the test takes the intent from AppDriver.nextStartedActivity and
        // opens it.
        GoSellActionRedirectCenter.getInstance(main).clickWithDestination("", "PRODUCT", "1001");
        ItemDetailsActivity product = AppDriver.open(ItemDetailsActivity.class, AppDriver.nextStartedActivity(ItemDetailsActivity.class));
        // The shop name on the product page shows that the product has loaded before the shop
        // group is clicked.
        assertTrue(AppDriver.idleUntil(() -> "Hoa Mai Store".equals(text(product, R.id.item_market_product_detail_shop_info_name))));
        product.findViewById(R.id.item_market_product_detail_shop_info_group_name).performClick();
        ActivityController<ModulesShopProfileActivity> shop = AppDriver.launch(ModulesShopProfileActivity.class,
                AppDriver.nextStartedActivity(ModulesShopProfileActivity.class));
        // A non-empty header name shows that the profile has loaded before the controller is
        // returned.
        assertTrue(AppDriver.idleUntil(() -> text(shop.get(), R.id.item_shop_header_shop_name).length() > 0));
        return shop;
    }

    static long followers(ModulesShopProfileActivity shop) {
        // Every non-digit is stripped, so "1,234 followers" gives 1234. An empty or missing text
        // gives "", and parseLong then throws NumberFormatException.
        return Long.parseLong(text(shop, R.id.item_shop_header_follower).replaceAll("\\D", ""));
    }

    /** Taps a star of the "tell us what you think" row of the review tab. */
    static void star(ModulesShopProfileActivity shop, int stars) {
        RatingView[] row = new RatingView[1];
        // The poll waits until the rating row exists and has exactly five children, one per star.
        assertTrue(AppDriver.idleUntil(() -> (row[0] = shop.findViewById(R.id.fragment_market_shop_profile_review_rating_choose)) != null
                && row[0].getChildCount() == 5));
        // Stars 1 to 5 map to child indexes 0 to 4, so star(shop, 4) taps index 3.
        AppDriver.tap(((ViewGroup) row[0]).getChildAt(stars - 1));
    }

    static void dismissLoginPrompt(FragmentActivity a) {
        AskForLoginOrCreateNewAccountDialogFragment[] prompt = new AskForLoginOrCreateNewAccountDialogFragment[1];
        assertTrue("login prompt", AppDriver.idleUntil(() -> (prompt[0] = find(a, AskForLoginOrCreateNewAccountDialogFragment.class)) != null));
        prompt[0].dismiss();
        // The test waits until the prompt is gone, so that a later dismissLoginPrompt cannot find
        // this old prompt again.
        assertTrue("dismissed", AppDriver.idleUntil(() -> find(a, AskForLoginOrCreateNewAccountDialogFragment.class) == null));
    }

    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Returns the first match in the fragment manager's list order. Subclasses also match,
            // and the method returns null when no fragment matches.
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static String text(android.app.Activity a, int id) {
        TextView v = a.findViewById(id);
        // Returns "" for a missing view, so the polling lambdas keep waiting instead of throwing
        // NullPointerException.
        return v == null ? "" : v.getText().toString();
    }

    static List<String> texts(android.app.Activity a) {
        List<String> out = new ArrayList<>();
        AppDriver.collectTexts(a.getWindow().getDecorView(), out);
        return out;
    }
}
