/*
 * Drives the home screen through its layout without a theme. The test clears the parsed theme
 * components and turns the theme off on the backend only while the app starts. It then checks the
 * bottom navigation, the three home tabs and the lists each tab loads. Once the lists fill, it
 * follows taps to search and to a product, makes one storefront page request fail so the next
 * scroll to the bottom has to load that page again, and picks a menu collection in the Products
 * tab. Each check on loaded data waits first with AppDriver.idleUntil.
 */
package com.renrato.gosell.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.ThemeCenter;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;
import com.renrato.gosell.ui.modules.tabs.home.adapter.DealProductAdapter;
import com.renrato.gosell.ui.modules.tabs.home.subs.search.CombineSearchActivity;
import com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_featured.TabModulesFeaturedFragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_products.TabModulesProductsFragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_promotions.TabModulesPromotionsFragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_menus_provider.ShopMenusProvider;
import com.renrato.gosell.ui.widget.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J03: with no theme the home shows its Featured, Products and Promotions tabs from the stand-in, on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
public class ClassicHomeTest {
    /**
     * Calls AppDriver.backend() once before any test in the class runs; the returned value is
     * discarded.
     */
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    /**
     * Gathers the texts that AppDriver.collectTexts finds under the fragment's root view. The
     * fragment's view must already exist, since getView() is passed straight on.
     */
    static List<String> texts(Fragment fragment) {
        List<String> texts = new ArrayList<>();
        AppDriver.collectTexts(fragment.getView(), texts);
        return texts;
    }

    /**
     * Reads the adapter's item count of the list with listId inside the fragment's view; the cast
     * and the calls assume that list exists and already has an adapter.
     */
    static int items(Fragment fragment, int listId) {
        return ((RecyclerView) fragment.getView().findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void classicHomeFillsItsThreeTabs() {
        // a new process holds no parsed theme; the stand-in answers an empty theme
        ThemeCenter.getInstance().getHomeThemeComponents().clear();
        // Resets the statically held product menu items before the start, so this test does not
        // depend on what an earlier start in the same process left there.
        ShopMenusProvider.resetProductMenuItems();
        // The theme is off only while the app starts: the finally turns it back on even if
        // startApp throws, so later tests get the themed home.
        AppDriver.backend().setThemeEnabled(false);
        MainActivity main;
        try {
            main = AppDriver.startApp(null);
        } finally {
            AppDriver.backend().setThemeEnabled(true);
        }
        assertEquals(4, ((BottomNavigationViewEx) main.findViewById(R.id.activity_main_bottom_navigation)).getMenu().size());
        TabLayout tabs = main.findViewById(R.id.fragment_home_content_tab);
        // Tab order is fixed: 0 Featured, 1 Products, 2 Promotions; the tap at tabs.getTabAt(1)
        // below relies on it.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Featured", tabs.getTabAt(0).getText().toString());
        assertEquals("Products", tabs.getTabAt(1).getText().toString());
        assertEquals("Promotions", tabs.getTabAt(2).getText().toString());
        // Keys the child fragments of each MainTabHomeFragment by class; a second fragment of the
        // same class would replace the first, and a tab that is absent leaves its lookup null.
        Map<Class<?>, Fragment> tab = new HashMap<>();
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainTabHomeFragment)
                .forEach(home -> home.getChildFragmentManager().getFragments().forEach(f -> tab.put(f.getClass(), f)));
        Fragment featured = tab.get(TabModulesFeaturedFragment.class), products = tab.get(TabModulesProductsFragment.class),
                promotions = tab.get(TabModulesPromotionsFragment.class);
        // The && checks run left to right, so a list is counted only after the lists before it are
        // non-empty.
        assertTrue(AppDriver.idleUntil(() -> items(featured, R.id.fragment_tab_home_featured_recycler_view) > 0
                && items(products, R.id.fragment_tab_home_products_recycler_view) > 0
                && items(promotions, R.id.fragment_tab_home_promotions_recycler_view) > 0));
        // Featured: the newest products and the store menus; Products: the first page of the store's items;
        // Promotions: the items on sale
        assertTrue(texts(featured).contains("Brown Sugar Milk Tea"));
        assertTrue(texts(featured).contains("Jewelry"));
        // 20 is the first page of the store's items; with the second page's 2 products the count
        // becomes 22 further down.
        assertEquals(20, items(products, R.id.fragment_tab_home_products_recycler_view));
        assertTrue(texts(products).contains("Brown Sugar Milk Tea"));
        assertEquals(8, items(promotions, R.id.fragment_tab_home_promotions_recycler_view));
        assertTrue(texts(promotions).contains("Silver Lotus Ring"));

        // the action bar's search button opens the search
        assertEquals(CombineSearchActivity.class.getName(), HomeThemeTest.redirect(() -> AppDriver.tap(main.findViewById(R.id.action_bar_home_btn_search))).getComponent().getClassName());
        // a tap on a product cell inside the Jewelry menu block opens that product
        View jewelry = HomeThemeTest.withText(featured.getView().findViewById(R.id.fragment_tab_home_featured_recycler_view), "Jewelry");
        // Two parents up from the Jewelry title is the menu block, whose own product list is then
        // looked up; this relies on that nesting depth.
        RecyclerView cells = ((View) jewelry.getParent().getParent()).findViewById(R.id.item_menu_tab_featured_list_view);
        // Child index 1 is compared with getDataItem(1), which holds only while the first laid-out
        // cell is adapter position 0.
        Intent detail = HomeThemeTest.redirect(() -> AppDriver.tap(cells.getChildAt(1)));
        assertEquals(ItemDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // getLongExtra falls back to 0, so a missing extra fails against any non-zero id.
        assertEquals(((DealProductAdapter) cells.getAdapter()).getDataItem(1).getId(), detail.getLongExtra("Detail_ItemId", 0));

        // Products tab: a next page lost on the network comes on the next scroll to the bottom
        AppDriver.tap(tabs.getTabAt(1).view);
        RecyclerView grid = products.getView().findViewById(R.id.fragment_tab_home_products_recycler_view);
        // Clears earlier toasts so the wait below can only pass on a toast shown after the failure
        // is set.
        ShadowToast.reset();
        // Makes requests to the storefront path fail; the finally calls fail(null, 0) so later
        // steps run without this failure.
        AppDriver.backend().fail("/itemservice/api/store/storefront/", 0);
        try {
            // Position 19 is the last of the 20 first-page items; reaching it asks for the next
            // page, which fails here.
            grid.scrollToPosition(19);
            assertTrue(AppDriver.idleUntil(() -> main.getString(R.string.error_no_connection).equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            AppDriver.backend().fail(null, 0);
        }
        // Going back to the top and waiting until no layout is pending lets the list reach its
        // bottom again, so the second scroll to 19 asks for the lost page once more.
        grid.scrollToPosition(0);
        AppDriver.idleUntil(() -> !grid.isLayoutRequested());
        grid.scrollToPosition(19);
        assertTrue("the second page's 2 products follow", AppDriver.idleUntil(() -> items(products, R.id.fragment_tab_home_products_recycler_view) == 22));

        // the menu list picks the Jewelry collection
        AppDriver.tap(products.getView().findViewById(R.id.home_product_filter_bar_group_menu_item));
        // The tap goes to the text's parent, the dropdown row, not to the text itself.
        AppDriver.tap((View) HomeThemeTest.withText(products.getView().findViewById(R.id.home_product_filter_bar_menu_dropdown_menus), "Jewelry").getParent());
        // A milk tea product leaving the list shows the list was replaced by the Jewelry
        // collection's items.
        assertTrue(AppDriver.idleUntil(() -> !texts(products).contains("Brown Sugar Milk Tea")));
        assertTrue(texts(products).contains("Pearl Drop Necklace"));
        // The menu dropdown is expected to close after a pick.
        assertFalse(products.getView().findViewById(R.id.home_product_filter_bar_menu_dropdown_group).isShown());
    }
}
