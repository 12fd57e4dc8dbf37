/*
 * Checks the themed home built from the theme the backend serves: which view holder each section
 * gets, the links that its grids, banners and story slider open, the header built for each header
 * kind after a pull to refresh, and how GoSellActionRedirectCenter maps link types to screens. One
 * test drives the activity lifecycle so that upcoming bookings arrive only after the activity is
 * destroyed. Static helpers, also used by the other home tests, bring a section's holder into
 * being (section), map a component id to its list position (position), search a view tree for text
 * (withText), and capture the intent a tap or redirect starts (redirect, tapSection). Started
 * activities are read from Robolectric's record and are not launched.
 */
package com.renrato.gosell.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.renrato.gosell.AppDriver;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeCenter;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.activity.GeneralFragmentContainerActivity;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.modules.booking.service_detail.ServiceDetailActivity;
import com.renrato.gosell.ui.modules.booking.service_history.service_history_detail.ServiceBookingHistoryDetailActivity;
import com.renrato.gosell.ui.modules.product.MenuCollectionProductActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.search.CombineSearchActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J02: the themed home from the app's start on the stand-in's theme, on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeThemeTest {
    /**
     * Calls AppDriver.backend() once before any test in the class runs; the returned value is
     * discarded.
     */
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    /**
     * Scrolls toward the position on each idle pass until a holder is bound there. If idleUntil
     * gives up, the last lookup returns null and the caller's itemView access throws.
     */
    static RecyclerView.ViewHolder section(RecyclerView list, int position) {
        AppDriver.idleUntil(() -> {
            if (list.findViewHolderForAdapterPosition(position) != null) return true;
            list.scrollToPosition(position);
            return false;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Returns the index of the first parsed theme component with this id, which the tests use as
     * the adapter position; the first test checks that the two match for every section. Returns -1
     * when no component has the id.
     */
    static int position(String componentId) {
        List<String> ids = new ArrayList<>();
        ThemeCenter.getInstance().getHomeThemeComponents().forEach(c -> ids.add(c.getComponentId()));
        return ids.indexOf(componentId);
    }

    /**
     * Depth-first search that visits children in order and returns the first TextView whose text
     * has exactly these characters; contentEquals compares the CharSequence, so styled text
     * matches too. A null root or no match gives null.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps a view of a home section and returns the activity that starts, or null; sections above grow as their data comes, so the view is found afresh until it is in sight. */
    static Intent tapSection(RecyclerView list, int position, int viewId) {
        // One-element array so the lambda can keep the view it last found for the tap after the
        // wait.
        View[] view = {null};
        // Each pass fetches the holder and the view again, because a holder can be rebound or
        // shifted while sections above grow; the failure message shows the numeric view id.
        assertTrue(viewId + " on the screen", AppDriver.idleUntil(() -> AppDriver.inSight(view[0] = section(list, position).itemView.findViewById(viewId))));
        return redirect(() -> AppDriver.tap(view[0]));
    }

    /**
     * Finds the pager child whose layout params hold this page position, reading the non-public
     * position field by reflection, because child index need not equal page position. It returns
     * that page's image view; a page that is not laid out fails with "no page".
     */
    static View page(ViewPager pager, int position) throws ReflectiveOperationException {
        Field pos = ViewPager.LayoutParams.class.getDeclaredField("position");
        pos.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pos.getInt(pager.getChildAt(i).getLayoutParams()) == position)
                return pager.getChildAt(i).findViewById(R.id.item_jewelry_slider_with_indicator_iv_image);
        throw new AssertionError("no page " + position);
    }

    @Test
    public void themedHomeRendersEachSectionAndOpensItsLinks() throws Exception {
        MainActivity main = AppDriver.startApp(null);
        RecyclerView list = main.findViewById(R.id.fragment_tab_home_with_theme_recycler_view);
        // section kind -> view holder, for every body section of the stand-in's theme (the booking grid splits in two)
        String[][] expected = {
                {"comp_jewelry_slider1", "JewelrySlideWithTitle"}, {"comp_jewelry_menu1", "JewelryMenu"},
                {"comp_jewelry_3banners", "JewelryGroup3Banner"}, {"comp_jewelry_slider2", "JewelrySliderWithIndicator"},
                {"comp_jewelry_collection_grid1", "JewelryCollectionGrid"}, {"comp_jewelry_collection_list1", "JewelryCollectionList"},
                {"comp_cosmetic_product_slider1", "CosmeticProductSlider"}, {"comp_cosmetic_product_grid1", "CosmeticProductGrid"},
                {"comp_cosmetic_banner_scroll1", "CosmeticBannerScroll"}, {"comp_cosmetic_app_menu1", "CosmeticMenu"},
                {"comp_milktea_slider1", "MilkTeaImageSlider"}, {"comp_milktea_slider2", "MilkTeaImageSlider34"},
                {"comp_milktea_collection_grid1", "MilkTeaCollectionGrid"}, {"comp_milktea_collection_slider1", "MilkTeaCollectionSlider"},
                {"comp_milktea_app_high_menu", "MilkTeaMenu"}, {"comp_booking_app_menu1", "BookingMenu"},
                {"comp_booking_grid1", "BookingCollectionSlider"}, {"comp_booking_grid1", "BookingCollectionSlider"},
                {"comp_booking_single_banner", "BookingSingleBanner"}, {"comp_booking_collection", "BookingCollectionSlider"}};
        // Twenty rows: one per theme component, with comp_booking_grid1 in both the component list
        // and the adapter twice.
        assertEquals(expected.length, list.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], ThemeCenter.getInstance().getHomeThemeComponents().get(i).getComponentId());
            // The holder class name is HomeThemeItemsViewHolder followed by the kind in the second
            // column, e.g. HomeThemeItemsViewHolderJewelryMenu.
            assertEquals(expected[i][0], "HomeThemeItemsViewHolder" + expected[i][1], section(list, i).getClass().getSimpleName());
        }

        // the Jewelry collection grid shows the items of collection 2; a product opens the product screen
        View grid = section(list, position("comp_jewelry_collection_grid1")).itemView;
        // The grid's products arrive after the section is bound, hence the wait. The product
        // text's parent is the cell that takes the tap.
        assertTrue("collection items shown", AppDriver.idleUntil(() -> withText(grid, "Pearl Drop Necklace") != null));
        View product = withText(grid, "Pearl Drop Necklace");
        Intent detail = redirect(() -> AppDriver.tap((View) product.getParent()));
        assertEquals(ItemDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002L, detail.getLongExtra("Detail_ItemId", 0));

        // "view more" opens the collection's product list
        Intent collection = tapSection(list, position("comp_jewelry_collection_grid1"), R.id.item_theme_home_jewelry_collection_grid_tv_view_more);
        assertEquals(MenuCollectionProductActivity.class.getName(), collection.getComponent().getClassName());
        // SELECTED_MENU carries a CollapsibleMenuItem for collection 2, and HideFilterMenu must be
        // true; its default of false makes a missing extra fail.
        assertEquals(2L, ((CollapsibleMenuItem) collection.getParcelableExtra("SELECTED_MENU")).getCollectionId().longValue());
        assertTrue(collection.getBooleanExtra("HideFilterMenu", false));

        // the three banners each show and open their own link: a product, a collection and a service
        int banners = position("comp_jewelry_3banners");
        // Each banner container is tapped separately: banner 1 links to product 1002, banner 2 to
        // collection 6 and banner 3 to service 2002.
        Intent banner1 = tapSection(list, banners, R.id.item_theme_home_jewelry_group_3_banner_rl_banner1_container);
        assertEquals(ItemDetailsActivity.class.getName(), banner1.getComponent().getClassName());
        assertEquals(1002L, banner1.getLongExtra("Detail_ItemId", 0));
        Intent banner2 = tapSection(list, banners, R.id.item_theme_home_jewelry_group_3_banner_rl_banner2_container);
        assertEquals(6L, ((CollapsibleMenuItem) banner2.getParcelableExtra("SELECTED_MENU")).getCollectionId().longValue());
        Intent banner3 = tapSection(list, banners, R.id.item_theme_home_jewelry_group_3_banner_rl_banner3_container);
        assertEquals(ServiceDetailActivity.class.getName(), banner3.getComponent().getClassName());
        assertEquals(2002L, banner3.getLongExtra("Detail_ItemId", 0));
        View left = section(list, banners).itemView.findViewById(R.id.item_theme_home_jewelry_group_3_banner_cl_left_container);
        // The cast truncates, so a width of 1080 must give a height of 464, since 1080 × 0.43 =
        // 464.4.
        assertTrue("the left banners are 43% as high as wide", AppDriver.idleUntil(() -> left.getWidth() > 0 && left.getHeight() == (int) (left.getWidth() * 0.43)));

        // the stories slider: a PRODUCT link opens the product, the third story's empty link value opens nothing
        ViewPager stories = section(list, position("comp_jewelry_slider2")).itemView
                .findViewById(R.id.item_theme_home_jewelry_slider_with_indicator_vp_images);
        // The pager starts at item 0, so page 0 is among its laid-out children.
        View story1 = page(stories, 0);
        assertEquals(1005L, redirect(() -> AppDriver.tap(story1)).getLongExtra("Detail_ItemId", 0));
        // Jumping to item 2 without smooth scrolling puts page 2 in the pager's laid-out range, so
        // that page(stories, 2) can find it.
        stories.setCurrentItem(2, false);
        View story3 = page(stories, 2);
        // Null means the tap started no activity.
        assertNull(redirect(() -> AppDriver.tap(story3)));
    }

    @Test
    public void pullToRefreshReloadsTheThemeWithEachHeaderKind() throws Exception {
        MainActivity main = AppDriver.startApp(null);
        ViewGroup coordinator = main.findViewById(R.id.fragment_tab_home_with_theme_coordinator_layout);
        SwipeRefreshLayout refresh = main.findViewById(R.id.fragment_tab_home_with_theme_swipe_refresh_layout);
        // header kind -> a view only that header view's layout holds (the MilkTea header is built as the Jewelry one)
        String[][] kinds = {{"Cosmetic", "theme_cosmetic_header_btn_search"}, {"Jewelry", "them_jewelry_header_btn_search"},
                {"MilkTea", "them_jewelry_header_btn_search"}, {"Booking", "theme_booking_header_btn_search"},
                {"CosmeticPlain", "theme_cosmetic_header_btn_search"}, {"BookingPlain", "theme_booking_header_btn_search"}};
        // The finally restores the Booking header, which other tests use; SearchTest taps
        // theme_booking_header_btn_search.
        try {
            for (String[] kind : kinds) {
                AppDriver.backend().setThemeHeader(kind[0]);
                AppDriver.pullToRefresh(refresh);
                // The reload is done once the layout stops refreshing; the kind name labels any
                // failure.
                assertTrue(kind[0], AppDriver.idleUntil(() -> !refresh.isRefreshing()));
                List<AppBarLayout> headers = new ArrayList<>();
                // Exactly one AppBarLayout child must remain, so a new header replaces the old one
                // instead of being added beside it.
                for (int i = 0; i < coordinator.getChildCount(); i++)
                    if (coordinator.getChildAt(i) instanceof AppBarLayout) headers.add((AppBarLayout) coordinator.getChildAt(i));
                assertEquals(kind[0], 1, headers.size());
                // each header's search bar shows its word and opens the search
                TextView search = headers.get(0).findViewById(main.getResources().getIdentifier(kind[1], "id", main.getPackageName()));
                assertEquals(kind[0], main.getString(R.string.text_search_deal_or_product), search.getText().toString());
                // The search bar must be fully opaque; the delta of 0 allows no tolerance.
                assertEquals(kind[0], 1f, search.getAlpha(), 0);
                assertEquals(kind[0], CombineSearchActivity.class.getName(), redirect(() -> AppDriver.tap(search)).getComponent().getClassName());
                // The 20 body sections stay the same after each reload, whatever the header kind.
                assertEquals(20, ((RecyclerView) main.findViewById(R.id.fragment_tab_home_with_theme_recycler_view)).getAdapter().getItemCount());
                // a header without images still lets its banner timer tick (every 3 s), moving nothing
                if (kind[0].endsWith("Plain")) AppDriver.idleUntil(() -> false, 4500);
            }
        } finally {
            AppDriver.backend().setThemeHeader("Booking");
        }
    }

    /** The user comes back to the home and leaves the app before the upcoming bookings that it asks for arrive. */
    @Test
    public void upcomingBookingsThatArriveAfterLeavingAreDropped() {
        // launchApp returns the controller so the lifecycle can be stepped by hand.
        ActivityController<MainActivity> main = AppDriver.launchApp(null);
        AppDriver.settle();
        // Holds responses on the upcoming-bookings path, so the request made on resume gets no
        // answer yet.
        AppDriver.backend().hold("/orderservices2/api/my/upcoming-bookings/");
        try {
            // Pause then resume is the return to the home that asks for the upcoming bookings.
            main.pause().resume();
            main.pause().stop().destroy();
        } finally {
            // release in the finally lets the held answer go out after destroy. The settle below
            // delivers it, and the test passes if nothing throws.
            AppDriver.backend().release();
        }
        AppDriver.settle();
    }

    /** Runs a redirect (or a tap) and returns the activity it starts, or null. */
    static Intent redirect(Runnable click) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The empty loop above drains activities recorded earlier, so the intent returned is the
        // first one this click starts, or null if it starts none.
        click.run();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void redirectByLinkType() {
        MainActivity main = AppDriver.startApp(null);
        GoSellActionRedirectCenter center = GoSellActionRedirectCenter.getInstance(main);
        String shop = GoSellApplication.getInstance().getGoSellShopUrl();

        // Arguments are title, link type and value. SERVICE opens service detail with the value
        // parsed to the long 2001.
        Intent service = redirect(() -> center.clickWithDestination("Massage", "SERVICE", "2001"));
        assertEquals(ServiceDetailActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(2001L, service.getLongExtra("Detail_ItemId", 0));
        // An empty title still works: BOOKING opens the booking detail with id 7 under BOOKING_ID.
        Intent booking = redirect(() -> center.clickWithDestination("", "BOOKING", "7"));
        assertEquals(ServiceBookingHistoryDetailActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(7L, booking.getLongExtra("BOOKING_ID", 0));
        // pages: digits are a page id, anything else a slug; a URL is opened as given; all in the web container
        String[][] web = {{"PAGE", "42", shop + "/page/id/42"}, {"PAGE", "about-us", shop + "/page/about-us"},
                {"URL", "https://news.example/a", "https://news.example/a"}};
        // Each web link opens GeneralFragmentContainerActivity with action_when_open 11 and the
        // full address in data_pa; e.g. PAGE 42 gives shop + "/page/id/42", and PAGE about-us
        // gives shop + "/page/about-us".
        for (String[] w : web) {
            Intent page = redirect(() -> center.clickWithDestination("T", w[0], w[1]));
            assertEquals(GeneralFragmentContainerActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(11, page.getIntExtra("action_when_open", 0));
            assertEquals(w[2], page.getStringExtra("data_pa"));
        }
        // an empty value, a non-numeric id and an unknown link type open nothing
        assertNull(redirect(() -> center.clickWithDestination("T", "PRODUCT", "")));
        assertNull(redirect(() -> center.clickWithDestination("T", "COLLECTION", "abc")));
        // CATEGORY is not handled even with a numeric value.
        assertNull(redirect(() -> center.clickWithDestination("T", "CATEGORY", "5")));
        // a product model goes by its item type
        GSProductModel model = new GSProductModel();
        model.setId(2002);
        model.setItemType("SERVICE");
        assertEquals(ServiceDetailActivity.class.getName(), redirect(() -> center.openProductOrServiceDetail(model)).getComponent().getClassName());
        model.setItemType("BUSINESS_PRODUCT");
        assertEquals(ItemDetailsActivity.class.getName(), redirect(() -> center.openProductOrServiceDetail(model)).getComponent().getClassName());
    }
}
