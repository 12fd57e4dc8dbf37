package com.renrato.gosell.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.modules.product.MenuCollectionProductActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J04: a collection's product list, opened from the themed home, pages through the stand-in's 22 items. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h8000dp")
public class ProductListTest {
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    @Test
    public void collectionListPagesThroughBothPages() {
        MainActivity main = AppDriver.startApp(null);
        RecyclerView home = main.findViewById(R.id.fragment_tab_home_with_theme_recycler_view);
        // the Jewelry theme's collection list shows collection 1, "Best Sellers"; its "view more" opens the list
        RecyclerView.ViewHolder bestSellers = HomeThemeTest.section(home, HomeThemeTest.position("comp_jewelry_collection_list1"));
        AppDriver.idleUntil(() -> bestSellers.itemView.findViewById(R.id.item_theme_home_jewelry_collection_list_tv_view_more).isShown(), 5000);
        Intent open = HomeThemeTest.tap(bestSellers.itemView.findViewById(R.id.item_theme_home_jewelry_collection_list_tv_view_more));
        assertEquals(MenuCollectionProductActivity.class.getName(), open.getComponent().getClassName());

        MenuCollectionProductActivity list = AppDriver.open(MenuCollectionProductActivity.class, open);
        RecyclerView products = list.findViewById(R.id.fragment_tab_home_products_recycler_view);
        assertTrue(AppDriver.idleUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() >= 20, 10000));
        products.scrollToPosition(products.getAdapter().getItemCount() - 1);
        assertTrue(AppDriver.idleUntil(() -> products.getAdapter().getItemCount() == 22, 10000));
        products.scrollToPosition(21);
        AppDriver.idleUntil(() -> false, 1000);
        assertEquals(22, products.getAdapter().getItemCount());
    }
}
