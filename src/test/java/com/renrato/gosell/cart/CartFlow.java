package com.renrato.gosell.cart;

import static com.renrato.gosell.AppDriver.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.general.item_details.ProductDetailsTest;
import com.renrato.gosell.ui.modules.profile.account.login.AskForLoginOrCreateNewAccountDialogFragment;
import com.renrato.gosell.ui.modules.tabs.cart.MainTabCartFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.adapter.ShoppingCartListingAdapter;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.ArrayList;
import java.util.List;

/** Steps the cart and checkout tests share: adding through the product page, the cart tab, its rows. */
final class CartFlow {
    private CartFlow() {
    }

    /** Adds as a user does: the product page's add-to-cart button, then the sheet's variation, quantity and add button. */
    static void addToCart(MainActivity main, long itemId, String variation, int quantity) {
        ItemDetailsActivity page = ProductDetailsTest.openFromHome(main, itemId);
        tap(page.findViewById(R.id.activity_item_details_btn_add_to_cart));
        if (variation != null) ProductDetailsTest.pick(page, R.id.product_detail_content_popup_variation_htv_variation1_list, variation);
        ((EditText) page.findViewById(R.id.product_detail_content_popup_variation_edt_quantity)).setText(String.valueOf(quantity));
        tap(page.findViewById(R.id.product_detail_content_popup_variation_btn_add_to_cart));
        View sheet = page.findViewById(R.id.activity_item_details_popup_variation);
        // a guest is asked once whether to go on without an account
        AppDriver.idleUntil(() -> !sheet.isShown() || find(page, AskForLoginOrCreateNewAccountDialogFragment.class) != null);
        if (sheet.isShown()) ProductDetailsTest.clickInDialog(page, R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_continue_without_account);
        assertTrue("added " + itemId, AppDriver.idleUntil(() -> !sheet.isShown()));
        page.finish();
    }

    static long userId() {
        return AppUtils.getGoSellUserCache().getId();
    }

    /** Starts the app; two Pearl Drop Necklaces and one Matte Lipstick in Coral go into the guest's cart. */
    static MainActivity startWithTwoProducts() {
        MainActivity main = AppDriver.startApp(null);
        addToCart(main, 1002, null, 2);
        addToCart(main, 1009, "Coral", 1);
        return main;
    }

    /** Taps the Cart tab and waits for the rows the stand-in's cart gives. */
    static MainTabCartFragment openCartTab(MainActivity main, int expectedItems) {
        tap(main.findViewById(R.id.bottom_navigation_tab_home));
        tap(main.findViewById(R.id.bottom_navigation_tab_cart));
        MainTabCartFragment cart = find(main, MainTabCartFragment.class);
        assertNotNull(cart);
        assertTrue("cart rows", AppDriver.idleUntil(() -> rows(cart).size() == expectedItems));
        // the cart loads again on resume; a row's quantity list is made anew on each bind, so a late load is let in first
        AppDriver.settle();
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
        return f.getView().findViewById(id).isShown();
    }

    static String price(double amount) {
        return BCNumberFormat.formatPrice(amount) + " VND";
    }
}
