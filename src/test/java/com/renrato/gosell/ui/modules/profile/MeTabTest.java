/*
 * Robolectric tests that drive the Me tab of the app and the screens its rows lead to. Each test
 * starts the app through AppDriver, clicks a row, checks the Intent that click starts, and often
 * opens that Intent to check the resulting screen. Static helpers find the first RecyclerView in a
 * view tree, tap a list row by its item code, and find and answer the AlertDialog now showing. The
 * tests chain these helpers to cover a language change with restart, a city change that the server
 * refuses and is retried, a user from an unlisted country, web pages, and the language-code
 * mapping.
 */
package com.renrato.gosell.ui.modules.profile;

import static com.renrato.gosell.ui.modules.profile.AccountTest.fragment;
import static com.renrato.gosell.ui.modules.profile.AccountTest.meTab;
import static com.renrato.gosell.ui.modules.profile.AccountTest.str;
import static com.renrato.gosell.ui.modules.profile.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.activity.GeneralFragmentContainerActivity;
import com.renrato.gosell.ui.general.adapter.FirstLaunchItemsAdapter;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.modules.booking.service_history.service_history_list.ServiceBookingHistoryListActivity;
import com.renrato.gosell.ui.modules.firstlaunch.FirstLaunchChooseCityFragment;
import com.renrato.gosell.ui.modules.firstlaunch.FirstLaunchItemModel;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.splash.SplashScreenActivity;
import com.renrato.gosell.ui.modules.tabs.me.about_shop.AboutShopActivity;
import com.renrato.gosell.ui.modules.tabs.me.membership_information.MembershipInformationActivity;
import com.renrato.gosell.ui.modules.tabs.me.order_history.OrderHistoryListActivity;
import com.renrato.gosell.ui.modules.tabs.notification.MainTabNotificationFragment;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LocaleUtil;
import com.renrato.gosell.utils.StringUtils;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * Runs once before every test in the class. Each test then uses the backend prepared by
     * AppDriver.backend(), and the same call returns the object whose fail(...) the city test uses
     * to make one path fail.
     */
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    /**
     * Clicks the view with the row id inside the tab, then takes the next started activity of the
     * expected class from AppDriver. The assertion message is the class's simple name, so a
     * failure names the screen that never opened. The Intent is returned so callers can check
     * extras or open it. A missing row id makes findViewById return null and the click throw.
     */
    static Intent clickOpens(View me, int row, Class<? extends Activity> screen) {
        me.findViewById(row).performClick();
        Intent next = AppDriver.nextStartedActivity(screen);
        assertNotNull(screen.getSimpleName(), next);
        return next;
    }

    /**
     * Only swaps the argument order of AppDriver.open, so a call can read open(clickOpens(...),
     * Type.class).
     */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        return AppDriver.open(type, intent);
    }

    /**
     * Depth-first, parent before children and children in index order; the first RecyclerView met
     * is returned, so one nested inside another RecyclerView is never reached. A leaf that is not
     * a ViewGroup, or a tree with none, gives null.
     */
    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the row of a first-launch list whose item has this code. */
    static void tapItem(View root, String code) {
        RecyclerView rv = list(root);
        // Only rows attached to the RecyclerView are counted, not every adapter item, so an item
        // outside the laid-out rows ends in the AssertionError below. A tree without a list makes
        // rv null and throws here.
        for (int i = 0; i < rv.getChildCount(); i++) {
            Object tag = rv.getChildAt(i).getTag();
            if (tag instanceof FirstLaunchItemModel && code.equals(((FirstLaunchItemModel) tag).getCode())) {
                AppDriver.tap(rv.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + code);
    }

    /** The alert dialog that is showing now, or null; a dismissed one does not count. */
    static AlertDialog showing() {
        AlertDialog found = null;
        // Later entries overwrite earlier ones, so with several open alerts the last still-showing
        // one in the shown list wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog && d.isShowing()) found = (AlertDialog) d;
        return found;
    }

    /**
     * Taps the given DialogInterface button of the showing dialog and waits until the dialog
     * closes. The wait is asserted, so a dialog that stays open fails here instead of disturbing
     * the next step.
     */
    static void answer(int button) {
        AlertDialog dialog = showing();
        assertNotNull("a dialog is showing", dialog);
        AppDriver.tap(dialog.getButton(button));
        assertTrue("dismissed", AppDriver.idleUntil(() -> !dialog.isShowing()));
    }

    /**
     * The title text of the notification tab's action bar serves as a probe for which language's
     * resources are in use.
     */
    static String notificationTitle(MainActivity main) {
        return text(fragment(main, MainTabNotificationFragment.class).getView(), R.id.action_bar_home_title);
    }

    @Test
    public void meTabGuestRowsAndLoggedInRowsOpenTheirScreens() {
        // The app starts as a guest, with no logged-in account.
        MainActivity main = AppDriver.startApp(null);
        View me = meTab(main);
        assertTrue(me.findViewById(R.id.fragment_main_tab_me_ll_guest).isShown());
        assertFalse("no name for a guest", me.findViewById(R.id.fragment_main_tab_me_tv_name).isShown());
        assertFalse("no profile editor for a guest", me.findViewById(R.id.fragment_main_tab_me_rl_edit_profile).isShown());

        // Login and create-account open the same activity and differ only by screen_type, 0 or 1.
        // The -1 default matches no expected value, so a missing extra fails.
        assertEquals(0, clickOpens(me, R.id.fragment_main_tab_me_tv_login, LoginOrCreateAccountActivity.class).getIntExtra("screen_type", -1));
        assertEquals(1, clickOpens(me, R.id.fragment_main_tab_me_tv_create_account, LoginOrCreateAccountActivity.class).getIntExtra("screen_type", -1));
        clickOpens(me, R.id.fragment_main_tab_me_rl_order_history, OrderHistoryListActivity.class);
        clickOpens(me, R.id.fragment_main_tab_me_rl_booking_history, ServiceBookingHistoryListActivity.class);
        clickOpens(me, R.id.fragment_main_tab_me_rl_about_shop, AboutShopActivity.class);
        // Support, language and location all open GeneralFragmentContainerActivity and differ only
        // by the action_when_open value asserted for each.
        assertEquals(8, clickOpens(me, R.id.fragment_main_tab_me_rl_support, GeneralFragmentContainerActivity.class).getIntExtra("action_when_open", -1));
        assertEquals(1, clickOpens(me, R.id.fragment_main_tab_me_rl_change_language, GeneralFragmentContainerActivity.class).getIntExtra("action_when_open", -1));
        assertEquals(2, clickOpens(me, R.id.fragment_main_tab_me_rl_change_location, GeneralFragmentContainerActivity.class).getIntExtra("action_when_open", -1));
        Intent membership = clickOpens(me, R.id.fragment_main_tab_me_rl_membership, MembershipInformationActivity.class);
        assertEquals(3, membership.getParcelableArrayListExtra("MembershipList").size());

        // After login the same tab view is checked again, so the tab must update in place without
        // being reopened.
        AccountTest.loginByEmail(main, "demo@hoamai.example", "Demo@1234");
        assertFalse(me.findViewById(R.id.fragment_main_tab_me_ll_guest).isShown());
        assertEquals("Demo Shopper", text(me, R.id.fragment_main_tab_me_tv_name));
        // The edit-profile row is hidden for a guest (checked above) and opens its screen only
        // after login.
        assertEquals(0, clickOpens(me, R.id.fragment_main_tab_me_rl_edit_profile, GeneralFragmentContainerActivity.class).getIntExtra("action_when_open", -1));
    }

    @Test
    public void changeLanguageRestartsInEnglishAndCancelKeepsVietnamese() {
        MainActivity main = AppDriver.startApp(null);
        assertEquals("Thông báo", notificationTitle(main));
        GeneralFragmentContainerActivity language = open(clickOpens(meTab(main), R.id.fragment_main_tab_me_rl_change_language,
                GeneralFragmentContainerActivity.class), GeneralFragmentContainerActivity.class);
        View root = language.getWindow().getDecorView();
        // Choosing another language asks first; the negative answer must leave both the locale and
        // the cached user's language key at "vi".
        tapItem(root, "en");
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("vi", LocaleUtil.init().getLanguage());
        assertEquals("vi", AppUtils.getGoSellUserCache().getLangKey());
        // Tapping the language already in use must open no dialog at all.
        tapItem(root, "vi");
        assertNull("the language in use asks nothing", showing());

        tapItem(root, "en");
        answer(DialogInterface.BUTTON_POSITIVE);
        // The positive answer restarts from the splash screen with a ChangeLanguage extra. The new
        // language must also reach the server profile, read with blockingGet.
        Intent restart = AppDriver.nextStartedActivity(SplashScreenActivity.class);
        assertEquals("ChangeLanguage", restart.getStringExtra("ChangeLanguage"));
        assertTrue(AppDriver.idleUntil(() -> "en".equals(GoSellApi.getSocialService().getCurrentBeecowProfile().blockingGet().body().getLangKey())));
        open(restart, SplashScreenActivity.class);
        MainActivity again = open(AppDriver.nextStartedActivity(MainActivity.class), MainActivity.class);
        ViewPager pager = again.findViewById(R.id.activity_main_pager);
        // After the splash opens MainActivity, the pager shows its last page, which is where the
        // Me tab sits.
        assertEquals("the Me tab is shown", pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        assertEquals(str(R.string.main_tab_notification), notificationTitle(again));
        assertFalse("Thông báo".equals(notificationTitle(again)));
    }

    @Test
    public void chosenCityIsSavedAndUsedOnTheNextStart() {
        MainActivity main = AppDriver.startApp(null);
        // The guest id is kept so the second start below can show that no new guest was made.
        long guest = AppUtils.getGoSellUserCache().getId();
        GeneralFragmentContainerActivity location = open(clickOpens(meTab(main), R.id.fragment_main_tab_me_rl_change_location,
                GeneralFragmentContainerActivity.class), GeneralFragmentContainerActivity.class);
        // Waits until the city list exists and has laid out three rows.
        assertTrue(AppDriver.idleUntil(() -> list(location.getWindow().getDecorView()) != null
                && list(location.getWindow().getDecorView()).getChildCount() == 3));
        // the server refuses the change: the city is kept and sent again when the network changes
        AppDriver.backend().fail("/api/users/updateUserLocation", 500);
        // The finally clears the failure even when an assertion throws, so later steps and tests
        // get normal server answers.
        try {
            tapItem(location.getWindow().getDecorView(), "VN-HN");
            answer(DialogInterface.BUTTON_POSITIVE);
            assertTrue("kept for a retry", AppDriver.idleUntil(() -> "VN-HN".equals(
                    SPCache.getInstance().getString(FirstLaunchChooseCityFragment.CHANGE_LOCATION_FAIL_KEY, ""))));
        } finally {
            AppDriver.backend().fail(null, 0);
        }
        // The choice is still saved locally although the server refused it.
        assertEquals("VN-HN", GoSellCacheHelper.getSocialCache().getString("city"));
        // A connectivity broadcast triggers the resend; the test waits until the server profile
        // carries the retried city code.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppDriver.idleUntil(() -> "VN-HN".equals(GoSellApi.getSocialService().getCurrentBeecowProfile().blockingGet().body().getLocationCode())));

        MainActivity next = AppDriver.startApp(null);
        assertEquals("no new guest on the next start", guest, AppUtils.getGoSellUserCache().getId());
        GeneralFragmentContainerActivity again = open(clickOpens(meTab(next), R.id.fragment_main_tab_me_rl_change_location,
                GeneralFragmentContainerActivity.class), GeneralFragmentContainerActivity.class);
        assertTrue(AppDriver.idleUntil(() -> list(again.getWindow().getDecorView()) != null));
        fragment(again, FirstLaunchChooseCityFragment.class);
        // The reopened list selects the city saved before the restart.
        assertEquals("the saved city is the selected one", "VN-HN",
                ((FirstLaunchItemsAdapter) list(again.getWindow().getDecorView()).getAdapter()).getSelectingItem().getCode());
    }

    /** A user whose saved country the shop does not list gets the first listed country, and its country list opens on it. */
    @Test
    public void userOfAnUnlistedCountryGetsTheFirstCountry() {
        MainActivity main = AppDriver.startApp(null);
        // This account's saved country is one the shop does not list.
        AccountTest.loginByEmail(main, "far@hoamai.example", "Demo@1234");
        GeneralFragmentContainerActivity location = open(clickOpens(meTab(main), R.id.fragment_main_tab_me_rl_change_location,
                GeneralFragmentContainerActivity.class), GeneralFragmentContainerActivity.class);
        assertTrue("Vietnam's three cities", AppDriver.idleUntil(() -> list(location.getWindow().getDecorView()) != null
                && list(location.getWindow().getDecorView()).getChildCount() == 3));
        AppDriver.tap(location.findViewById(R.id.fragment_first_launch_choose_city_country_btn_change_country));
        Intent countries = AppDriver.nextStartedActivity(GeneralFragmentContainerActivity.class);
        // The country list is opened with the current country in its data_pa extra, and that
        // country must be the first one listed.
        assertEquals("VN", ((FirstLaunchItemModel) countries.getParcelableExtra("data_pa")).getCode());
    }

    @Test
    public void aboutShopMembershipAndWebPagesShowTheirContent() {
        MainActivity main = AppDriver.startApp(null);
        View me = meTab(main);
        AboutShopActivity about = open(clickOpens(me, R.id.fragment_main_tab_me_rl_about_shop, AboutShopActivity.class), AboutShopActivity.class);
        WebView page = about.findViewById(R.id.activity_about_shop_web_view);
        // The about page is loaded as HTML data with a base URL, not by URL, so its content is
        // checked through loadDataWithBaseURL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Trang sức, mỹ phẩm"));

        MembershipInformationActivity membership = open(clickOpens(me, R.id.fragment_main_tab_me_rl_membership, MembershipInformationActivity.class),
                MembershipInformationActivity.class);
        TabLayout levels = membership.findViewById(R.id.activity_membership_information_tl_membership_information);
        // Three tabs, one per membership level, matching the three entries in the membership extra
        // of the first test.
        assertEquals(3, levels.getTabCount());
        assertEquals(str(R.string.membership_information_not_meet_conditions), text(membership.getWindow().getDecorView(),
                R.id.activity_membership_information_tv_membership_level));

        // launch returns an ActivityController, unlike open, so the activity can be recreated
        // below.
        ActivityController<GeneralFragmentContainerActivity> faq = AppDriver.launch(GeneralFragmentContainerActivity.class,
                clickOpens(me, R.id.fragment_main_tab_me_rl_support, GeneralFragmentContainerActivity.class));
        // The URL ends in the current app language, "vi", as a query parameter.
        String faqUrl = "https://www.marketplace.example/FAQs/mobile?l=vi";
        assertEquals(faqUrl, shadowOf((WebView) faq.get().findViewById(R.id.fragment_webview_main)).getLastLoadedUrl());
        // the screen turns: the activity and its page are made again
        faq.recreate();
        // The recreated activity must load the same URL again.
        assertEquals(faqUrl, shadowOf((WebView) faq.get().findViewById(R.id.fragment_webview_main)).getLastLoadedUrl());
        // Actions 5 and 6 have no row on the Me tab, so their Intents are built by hand; each must
        // load a page under the same host prefix.
        for (int action : new int[]{5, 6}) {
            Intent intent = new Intent(main, GeneralFragmentContainerActivity.class).putExtra("action_when_open", action);
            WebView web = AppDriver.open(GeneralFragmentContainerActivity.class, intent).findViewById(R.id.fragment_webview_main);
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.storefront.example/"));
        }
    }

    @Test
    public void languageCodesMapBetweenServerAndAndroid() {
        // Each pair is a server code and an Android code, checked in both directions, so the two
        // functions are inverses on these six. Note that "my" is the Android code for "my-zawgyi"
        // but the server code for "un".
        String[][] pairs = {{"vi", "vi"}, {"en", "en"}, {"my-zawgyi", "my"}, {"my", "un"}, {"zh-tw", "tw"}, {"zh-cn", "zh"}};
        for (String[] p : pairs) {
            assertEquals(p[1], StringUtils.isoLang2AndroidLang(p[0]));
            assertEquals(p[0], StringUtils.androidLang2IsoLang(p[1]));
        }
        // An unknown code and null both fall back to "en"; only this direction is checked for
        // them.
        assertEquals("en", StringUtils.isoLang2AndroidLang("fr"));
        assertEquals("en", StringUtils.isoLang2AndroidLang(null));

        // The app must be started before LocaleUtil.init is used.
        AppDriver.startApp(null);
        LocaleUtil locale = LocaleUtil.init();
        // setLanguage reports whether anything changed: the current language and the empty string
        // both give false.
        assertFalse("same language changes nothing", locale.setLanguage(locale.getLanguage()));
        assertFalse(locale.setLanguage(""));
        // Switching to "un" sets the default Locale, counts as Myanmar and is cached under
        // "language" in the social cache.
        assertTrue(locale.setLanguage("un"));
        assertEquals("un", Locale.getDefault().getLanguage());
        assertTrue(locale.isMyanmarLanguage());
        assertEquals("un", GoSellCacheHelper.getSocialCache().getString("language"));
        // Switching back to "vi" is a change, so true, and it is no longer a Myanmar language.
        assertTrue(locale.setLanguage("vi"));
        assertFalse(locale.isMyanmarLanguage());
    }
}
