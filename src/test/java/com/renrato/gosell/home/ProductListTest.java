/*
 * Opens a collection's product list from the themed home's collection-list section, then checks
 * paging, opening a product and sorting by price in MenuCollectionProductActivity. The activity is
 * built from the captured intent with AppDriver.open. The list grows from 20 to 22 when scrolled
 * to the end and stays at 22 on a further scroll. sortBy picks a row in the price dropdown and
 * returns the adapter's data once the expected first name leads it.
 */
package com.renrato.gosell.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.modules.product.MenuCollectionProductActivity;
import com.renrato.gosell.ui.modules.tabs.home.adapter.DealProductAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J04: a collection's product list, opened from the themed home, pages through the stand-in's 22 items, on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    /**
     * Calls AppDriver.backend() once before any test in the class runs; the returned value is
     * discarded.
     */
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    /** Picks a row of the price-sort list and waits for the first page sorted that way. */
    static List<GSProductModel> sortBy(MenuCollectionProductActivity list, int row, String expectedFirst) {
        // Opens the price dropdown; the chosen row must be bound before it can be tapped, hence
        // the wait below.
        AppDriver.tap(list.findViewById(R.id.home_product_filter_bar_group_price));
        RecyclerView choices = list.findViewById(R.id.home_product_filter_bar_menu_dropdown_price);
        assertTrue(AppDriver.idleUntil(() -> choices.findViewHolderForAdapterPosition(row) != null));
        AppDriver.tap(choices.findViewHolderForAdapterPosition(row).itemView);
        RecyclerView products = list.findViewById(R.id.fragment_tab_home_products_recycler_view);
        DealProductAdapter adapter = (DealProductAdapter) products.getAdapter();
        // Waiting on the first item's name means the data returned is the re-sorted first page,
        // not the order before the tap.
        assertTrue(AppDriver.idleUntil(() -> !adapter.getData().isEmpty() && expectedFirst.equals(adapter.getData().get(0).getName())));
        return adapter.getData();
    }

    @Test
    public void collectionListPagesThroughBothPagesAndSortsByPrice() {
        MainActivity main = AppDriver.startApp(null);
        RecyclerView home = main.findViewById(R.id.fragment_tab_home_with_theme_recycler_view);
        // the Jewelry theme's collection list shows collection 1, "Best Sellers"; its "view more" opens the list
        Intent open = HomeThemeTest.tapSection(home, HomeThemeTest.position("comp_jewelry_collection_list1"), R.id.item_theme_home_jewelry_collection_list_tv_view_more);
        assertEquals(MenuCollectionProductActivity.class.getName(), open.getComponent().getClassName());

        // Starts the list activity from the intent the tap recorded.
        MenuCollectionProductActivity list = AppDriver.open(MenuCollectionProductActivity.class, open);
        RecyclerView products = list.findViewById(R.id.fragment_tab_home_products_recycler_view);
        // The adapter is checked for null first because it may not be set yet; 20 or more means
        // the first page has loaded.
        assertTrue(AppDriver.idleUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() >= 20));
        // Scrolling to the last item asks for the second page, which adds the remaining 2 of the
        // 22 items.
        products.scrollToPosition(products.getAdapter().getItemCount() - 1);
        assertTrue(AppDriver.idleUntil(() -> products.getAdapter().getItemCount() == 22));
        // Another scroll to the end followed by 1000 ms of idle time must not grow the list, so no
        // third page is loaded after all 22 items.
        products.scrollToPosition(21);
        AppDriver.idleUntil(() -> false, 1000);
        assertEquals(22, products.getAdapter().getItemCount());

        // a tap on a product opens it
        products.scrollToPosition(0);
        assertTrue(AppDriver.idleUntil(() -> products.findViewHolderForAdapterPosition(0) != null));
        // The first item is tapped, and the product id it opens must match getDataItem(0).
        Intent detail = HomeThemeTest.redirect(() -> AppDriver.tap(products.findViewHolderForAdapterPosition(0).itemView));
        assertEquals(ItemDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((DealProductAdapter) products.getAdapter()).getDataItem(0).getId(), detail.getLongExtra("Detail_ItemId", 0));

        // the price-sort list orders the first page from the cheapest, then from the dearest
        List<GSProductModel> ascending = sortBy(list, 1, "Mango Fruit Tea");
        for (int i = 1; i < ascending.size(); i++) assertTrue(ascending.get(i - 1).getNewPrice() <= ascending.get(i).getNewPrice());
        List<GSProductModel> descending = sortBy(list, 2, "Jade Pendant");
        for (int i = 1; i < descending.size(); i++) assertTrue(descending.get(i - 1).getNewPrice() >= descending.get(i).getNewPrice());
        // The dropdown group is gone once a sort row is chosen.
        assertEquals(View.GONE, list.findViewById(R.id.home_product_filter_bar_menu_dropdown_group).getVisibility());
    }
}
