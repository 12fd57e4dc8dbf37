package com.renrato.gosell.ui.general.item_details;

import static com.renrato.gosell.ui.general.item_details.ProductDetailsTest.clickInDialog;
import static com.renrato.gosell.ui.general.item_details.ProductDetailsTest.openFromHome;
import static com.renrato.gosell.ui.general.item_details.ProductDetailsTest.pick;
import static com.renrato.gosell.ui.general.item_details.ProductDetailsTest.quantity;
import static com.renrato.gosell.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.fragment.LoadingFragment;
import com.renrato.gosell.utils.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The variation sheet's rules: quantity floor, wholesale tiers by quantity, and the add-to-cart errors. */
@RunWith(RobolectricTestRunner.class)
public class ProductRulesTest {
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    @Test
    public void quantityWholesaleAndAddToCartErrors() {
        AppDriver.launchApp(null);
        long userId = AppUtils.getGoSellUserCache().getId();
        AppDriver.backend().setWholesale(userId, true);
        ActivityController<MainActivity> main = AppDriver.launchApp(null); // the splash asks whether this buyer gets wholesale prices
        // Rose Water Toner: 100ml 150000, 200ml 260000; tiers 5+ -10 %, 10+ -15 %
        ItemDetailsActivity toner = openFromHome(main.get(), 1007);
        tap(toner.findViewById(R.id.activity_item_details_btn_add_to_cart));
        EditText qty = toner.findViewById(R.id.product_detail_content_popup_variation_edt_quantity);
        assertEquals("1", qty.getText().toString());
        assertTrue(price(toner).startsWith("150"));
        qty.setText("5");
        assertTrue("first tier " + price(toner), price(toner).startsWith("135"));
        qty.setText("12");
        assertTrue("second tier " + price(toner), price(toner).startsWith("127"));
        pick(toner, R.id.product_detail_content_popup_variation_htv_variation1_list, "200ml");
        assertTrue("tier on the picked variation " + price(toner), price(toner).startsWith("221"));

        // buy in bulk raises the floor to the smallest tier; minus stops there
        tap(toner.findViewById(R.id.product_detail_content_popup_variation_ll_check_buy_in_bulk));
        assertEquals("5", qty.getText().toString());
        tap(toner.findViewById(R.id.product_detail_content_popup_variation_iv_decrease_quantity));
        assertEquals("5", qty.getText().toString());

        // an empty quantity is reset to the floor on add
        qty.setText("");
        tap(toner.findViewById(R.id.product_detail_content_popup_variation_btn_add_to_cart));
        assertEquals("5", qty.getText().toString());
        clickInDialog(toner, R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_continue_without_account);
        assertTrue(AppDriver.idleUntil(() -> quantity(userId, 1007, 10072) == 5));

        // the stand-in's quantity limit and stock answers reach the user as the code words them
        AppDriver.backend().setStock(10072, 8);
        addAgain(toner, "6");
        assertTrue(AppDriver.idleUntil(() -> AppUtils.getString(R.string.error_add_to_card_quantity, 8L).equals(ShadowToast.getTextOfLatestToast())));
        AppDriver.backend().setStock(10072, 0);
        addAgain(toner, "1");
        assertTrue(AppDriver.idleUntil(() -> AppUtils.getString(R.string.message_out_of_stock).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(5, quantity(userId, 1007, 10072));

        // a lost network ends the add with the generic message, and the loading dialog closes
        AppDriver.backend().fail("/orderservices2/api/shop-carts/add-to-cart", 0);
        try {
            addAgain(toner, "1");
            assertTrue(AppDriver.idleUntil(() -> AppUtils.getString(R.string.error_toast_something_went_wrong).equals(ShadowToast.getTextOfLatestToast())));
            assertTrue("loading dialog closed", AppDriver.idleUntil(() -> toner.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof LoadingFragment)));
        } finally {
            AppDriver.backend().fail(null, 0);
        }
    }

    /** Adds again from the sheet, opening it from the page's button when a success has closed it. */
    static void addAgain(ItemDetailsActivity page, String quantity) {
        if (!page.findViewById(R.id.activity_item_details_popup_variation).isShown()) tap(page.findViewById(R.id.activity_item_details_btn_add_to_cart));
        ((EditText) page.findViewById(R.id.product_detail_content_popup_variation_edt_quantity)).setText(quantity);
        tap(page.findViewById(R.id.product_detail_content_popup_variation_btn_add_to_cart));
    }

    static String price(ItemDetailsActivity page) {
        return ((TextView) page.findViewById(R.id.product_detail_content_popup_variation_tv_product_price)).getText().toString().replaceAll("\\D", "");
    }
}
