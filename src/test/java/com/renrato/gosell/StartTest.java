package com.renrato.gosell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.viewpager.widget.ViewPager;

import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.splash.SplashScreenActivity;
import com.renrato.gosell.ui.widget.BottomNavigationViewEx;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    @After
    public void plainConfig() {
        // Later tests start from this config, which lets the splash go straight on to MainActivity
        // as the first test shows.
        AppDriver.backend().setConfig("1.0", "1.0");
    }

    @Test
    public void firstLaunchCreatesGuestThenReturningUserStartsAgain() {
        MainActivity main = AppDriver.startApp(null);

        assertNotNull("guest account cached", AppUtils.getGoSellUserCache());
        // The id is kept so the second launch below can be checked against it.
        long guestId = AppUtils.getGoSellUserCache().getId();
        assertEquals("vn", GoSellCacheHelper.getSocialCache().getString("country"));
        assertEquals("vi", GoSellCacheHelper.getSocialCache().getString("language_iso"));
        BottomNavigationViewEx tabs = main.findViewById(R.id.activity_main_bottom_navigation);
        assertEquals(5, tabs.getMenu().size());
        ViewPager pager = main.findViewById(R.id.activity_main_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(282L, (long) GoSellApplication.getInstance().getMobileThemeConfigs().getShopId());

        List<String> splash = new ArrayList<>();
        // A second launch in the same test finds the cached guest. The check that the id has not
        // changed proves that no new account was made.
        AppDriver.startApp(splash);
        assertTrue(splash.toString(), splash.contains("Hoa Mai Store"));
        assertEquals("no second guest account", guestId, AppUtils.getGoSellUserCache().getId());
    }

    @Test
    public void forceUpdateBlocksAndWarningLetsTheUserGoOn() {
        AppDriver.backend().setConfig("1.0", "1.7");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The dialog appears only after the backend's answer arrives, so the test waits for it
        // instead of checking at once.
        assertTrue(AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        // A short timeout is used because nothing is expected; the full WAIT_MS would only slow
        // the test.
        assertNull("no way past a forced update", AppDriver.nextStartedActivity(MainActivity.class, 2000));

        // The reset clears the forced-update dialog, so the wait below can only find the new one.
        ShadowAlertDialog.reset();
        AppDriver.backend().setConfig("1.7", "1.0");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertTrue(AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // The negative button dismisses the optional update, and the start continues to
        // MainActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull("next time goes on", AppDriver.nextStartedActivity(MainActivity.class));
    }

    @Test
    public void offlineStartWaitsForTheConnection() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The active network is reported as disconnected Wi-Fi, so the splash sees no connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // No MainActivity within 2 s shows that the start stopped while offline.
        assertNull(AppDriver.nextStartedActivity(MainActivity.class, 2000));

        shadowOf(cm).setActiveNetworkInfo(online);
        // Restoring the network alone is not enough. The splash resumes only when the connectivity
        // broadcast arrives.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNotNull("the start resumes", AppDriver.nextStartedActivity(MainActivity.class));
        // The guest account is checked here because the offline attempt never reached the server.
        assertNotNull("with the guest account the offline start skipped", AppUtils.getGoSellUserCache());
        assertEquals("vn", GoSellCacheHelper.getSocialCache().getString("country"));
    }
}
