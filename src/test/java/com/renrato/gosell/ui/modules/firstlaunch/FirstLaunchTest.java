/*
 * Walks the first-launch screens by opening the activities directly. One test taps the first row
 * of the language, country and city lists in turn, then expects MainActivity to start, a cached
 * guest user and a saved city. Another swaps the shadow ConnectivityManager's network to show the
 * offline notice and then retry from it. A third picks a city in LocationActivity and taps Start.
 * tapFirstRow is the shared step: it polls until a list shows its first row, then taps that row.
 */
package com.renrato.gosell.ui.modules.firstlaunch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.chat.location.LocationActivity;
import com.renrato.gosell.utils.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** FirstLaunchActivity and LocationActivity have no caller in the code; opened directly, their steps create the guest account. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    /**
     * Calls AppDriver.backend() once before the tests, with its result ignored, so its setup
     * precedes every launch.
     */
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    @Test
    public void languageCountryAndCityStepsCreateTheGuestAndOpenMain() {
        // Opened with an explicit intent because nothing in the app starts this screen.
        FirstLaunchActivity activity = AppDriver.open(FirstLaunchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FirstLaunchActivity.class));
        // Each call waits until its list is shown with a bound first row, so the three steps
        // follow one another without fixed sleeps.
        tapFirstRow(activity, R.id.fragment_first_launch_choose_language_list);
        tapFirstRow(activity, R.id.fragment_first_launch_choose_country_list);
        tapFirstRow(activity, R.id.fragment_first_launch_choose_city_list);

        assertNotNull(AppDriver.nextStartedActivity(MainActivity.class));
        assertNotNull("guest account created", AppUtils.getGoSellUserCache());
        // Only a non-empty city is required, since which city comes first depends on the backend's
        // data.
        assertTrue(GoSellCacheHelper.getSocialCache().getString("city").length() > 0);
    }

    /** Opened offline once the countries are loaded, the screen shows the offline notice; a retry once online hides it. */
    @Test
    public void retryOnceOnlineHidesTheOfflineNotice() {
        Context app = RuntimeEnvironment.getApplication();
        AppDriver.open(FirstLaunchActivity.class, new Intent(app, FirstLaunchActivity.class));
        // A first, online opening fills the static country list; the offline opening below relies
        // on that shared state already being loaded.
        assertTrue(AppDriver.idleUntil(() -> FirstLaunchActivity.allCountriesCitiesList.size() > 0));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the online network can be restored before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A DISCONNECTED Wi-Fi network info makes the app see no connection when it opens again.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        FirstLaunchActivity offline = AppDriver.open(FirstLaunchActivity.class, new Intent(app, FirstLaunchActivity.class));
        View notice = offline.findViewById(R.id.activity_general_first_launch_no_internet_connection_view);
        assertTrue(notice.isShown());

        // Connectivity is restored before the tap, so the retry behind the notice finds a network.
        shadowOf(cm).setActiveNetworkInfo(online);
        AppDriver.tap(notice);
        assertFalse(notice.isShown());
        // After the retry the main container is shown in place of the notice.
        assertTrue(offline.findViewById(R.id.activity_general_first_launch_container).isShown());
    }

    /** The location picker, when it hosts the first launch: a city and Start open the main screen. */
    @Test
    public void locationPickerStartOpensMain() {
        LocationActivity activity = AppDriver.open(LocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class));
        // The location list is a RecyclerView, so the same first-row step picks the first city.
        tapFirstRow(activity, R.id.social_fragment_location_recycleview);
        AppDriver.tap(activity.findViewById(R.id.social_fragment_location_text_start));

        assertNotNull(AppDriver.nextStartedActivity(MainActivity.class));
        // Start finishes the picker after launching MainActivity.
        assertTrue(activity.isFinishing());
    }

    /**
     * The one-element array carries the found list out of the polling lambda. The failure message
     * names the list by its resource entry name. findViewHolderForAdapterPosition(0) is non-null
     * only once row 0 is bound and laid out, and that is the view that gets tapped.
     */
    private static void tapFirstRow(Activity activity, int listId) {
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("list " + activity.getResources().getResourceEntryName(listId), AppDriver.idleUntil(() -> {
            list[0] = activity.findViewById(listId);
            return list[0] != null && list[0].isShown() && list[0].findViewHolderForAdapterPosition(0) != null;
        }));
        AppDriver.tap(list[0].findViewHolderForAdapterPosition(0).itemView);
    }
}
