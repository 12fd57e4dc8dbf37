package com.renrato.gosell.cart;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.modules.tabs.cart.MainTabCartFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.adapter.ShoppingCartListingAdapter;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.cart_button.ShoppingCartInteractorImp;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Steps the cart and checkout tests share: the app's own add-to-cart call, the cart tab, its rows. */
final class CartFlow {
    private CartFlow() {
    }

    /** Adds through ShoppingCartInteractorImp.addToCart, the call the product page makes. */
    static void addToCart(long itemId, long modelId) {
        AtomicBoolean done = new AtomicBoolean();
        ShoppingCartInteractorImp.getInstance().addToCart(itemId, modelId, 1)
                .subscribe(r -> done.set(true), e -> { throw new AssertionError("add to cart " + itemId, e); });
        assertTrue("added " + itemId, AppDriver.idleUntil(done::get, 10000));
    }

    static long userId() {
        return AppUtils.getGoSellUserCache().getId();
    }

    /** Starts the app; a Pearl Drop Necklace twice and the Crystal Stud Earrings once go into the guest's cart. */
    static MainActivity startWithTwoProducts() {
        MainActivity main = AppDriver.startApp(null);
        addToCart(1002, 0);
        addToCart(1002, 0);
        addToCart(1004, 0);
        return main;
    }

    /** Taps the Cart tab and waits for the rows the stand-in's cart gives. */
    static MainTabCartFragment openCartTab(MainActivity main, int expectedItems) {
        main.findViewById(R.id.bottom_navigation_tab_home).performClick();
        main.findViewById(R.id.bottom_navigation_tab_cart).performClick();
        MainTabCartFragment cart = find(main, MainTabCartFragment.class);
        assertNotNull(cart);
        assertTrue("cart rows", AppDriver.idleUntil(() -> rows(cart).size() == expectedItems, 10000));
        return cart;
    }

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    static <T extends Fragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    static RecyclerView list(MainTabCartFragment cart) {
        return cart.getView().findViewById(R.id.fragment_main_tab_cart_rc_list);
    }

    /** The bound item rows of the cart list, in order. */
    static List<ShoppingCartListingAdapter.ItemCartItemHolder> rows(MainTabCartFragment cart) {
        List<ShoppingCartListingAdapter.ItemCartItemHolder> out = new ArrayList<>();
        RecyclerView rc = list(cart);
        if (rc.getAdapter() == null) return out;
        for (int i = 0; i < rc.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rc.findViewHolderForAdapterPosition(i);
            if (h instanceof ShoppingCartListingAdapter.ItemCartItemHolder) out.add((ShoppingCartListingAdapter.ItemCartItemHolder) h);
        }
        return out;
    }

    static ShoppingCartListingAdapter.ItemCartItemHolder row(MainTabCartFragment cart, String name) {
        for (ShoppingCartListingAdapter.ItemCartItemHolder h : rows(cart)) if (name.contentEquals(h.tvItemName.getText())) return h;
        return null;
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    static boolean shown(Fragment f, int id) {
        return f.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String price(double amount) {
        return BCNumberFormat.formatPrice(amount) + " VND";
    }
}
