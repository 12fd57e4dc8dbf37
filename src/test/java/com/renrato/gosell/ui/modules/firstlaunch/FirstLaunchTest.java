package com.renrato.gosell.ui.modules.firstlaunch;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.utils.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FirstLaunchActivity has no caller in the code; opened directly, its three steps create the guest account. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    @Test
    public void languageCountryAndCityStepsCreateTheGuestAndOpenMain() {
        FirstLaunchActivity activity = AppDriver.open(FirstLaunchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FirstLaunchActivity.class));
        tapFirstRow(activity, R.id.fragment_first_launch_choose_language_list);
        tapFirstRow(activity, R.id.fragment_first_launch_choose_country_list);
        tapFirstRow(activity, R.id.fragment_first_launch_choose_city_list);

        assertNotNull(AppDriver.nextStartedActivity(MainActivity.class));
        assertNotNull("guest account created", AppUtils.getGoSellUserCache());
        assertTrue(GoSellCacheHelper.getSocialCache().getString("city").length() > 0);
    }

    private static void tapFirstRow(FirstLaunchActivity activity, int listId) {
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("list " + activity.getResources().getResourceEntryName(listId), AppDriver.idleUntil(() -> {
            list[0] = activity.findViewById(listId);
            return list[0] != null && list[0].isShown() && list[0].findViewHolderForAdapterPosition(0) != null;
        }));
        AppDriver.tap(list[0].findViewHolderForAdapterPosition(0).itemView);
    }
}
