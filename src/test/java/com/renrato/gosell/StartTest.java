package com.renrato.gosell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.widget.BottomNavigationViewEx;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    @Test
    public void firstLaunchCreatesGuestAndOpensThemedTabs() {
        List<String> splash = new ArrayList<>();
        MainActivity main = AppDriver.startApp(splash);

        assertNotNull("guest account cached", AppUtils.getGoSellUserCache());
        assertEquals("vn", GoSellCacheHelper.getSocialCache().getString("country"));
        BottomNavigationViewEx tabs = main.findViewById(R.id.activity_main_bottom_navigation);
        assertEquals(5, tabs.getMenu().size());
        ViewPager pager = main.findViewById(R.id.activity_main_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId() > 0);
    }
}
