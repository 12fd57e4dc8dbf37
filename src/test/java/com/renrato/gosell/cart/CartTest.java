/*
 * Drives the cart tab through a full session on a cart seeded with two products. It checks
 * quantities and the variation line, then changes a quantity through the row's popup and deletes a
 * line through its confirm dialog. Last it applies empty, wrong and valid coupon codes. After each
 * change the total shown on screen is compared with the backend's cart totalPrice, so the screen
 * and the server are checked together. The helpers apply, total and field are also used by the
 * other tests in this package.
 */
package com.renrato.gosell.cart;

import static com.renrato.gosell.cart.CartFlow.price;
import static com.renrato.gosell.cart.CartFlow.row;
import static com.renrato.gosell.cart.CartFlow.rows;
import static com.renrato.gosell.cart.CartFlow.shown;
import static com.renrato.gosell.cart.CartFlow.text;
import static com.renrato.gosell.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import androidx.appcompat.widget.ListPopupWindow;

import com.google.gson.JsonObject;
import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.modules.tabs.cart.MainTabCartFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.adapter.ShoppingCartListingAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** J07: the cart tab lists the cart, changes a quantity, deletes a line and checks coupons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartTest {
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    /**
     * View ids read more than once in the test, kept short for the assertions.
     */
    private static final int TOTAL = R.id.fragment_main_tab_cart_tv_total;
    private static final int COUPON_ERROR = R.id.fragment_main_tab_cart_group_apply_discount_code_label_error;

    @Test
    public void cartListsChangesDeletesAndTakesCoupons() throws Exception {
        MainActivity main = CartFlow.startWithTwoProducts();
        long user = CartFlow.userId();
        MainTabCartFragment cart = CartFlow.openCartTab(main, 2);

        assertEquals("2", row(cart, "Pearl Drop Necklace").tvItemQuantity.getText().toString());
        assertEquals("1", row(cart, "Matte Lipstick").tvItemQuantity.getText().toString());
        // the variation shows on its own line only: the necklace row has none
        assertEquals("Coral", row(cart, "Matte Lipstick").tvModelVariation.getText().toString());
        assertTrue(row(cart, "Matte Lipstick").tvModelVariation.isShown());
        assertFalse(row(cart, "Pearl Drop Necklace").tvModelVariation.isShown());
        // 2 × 890,000 + 210,000 = 1,990,000, the total of the two seeded lines.
        assertEquals(price(2 * 890000 + 210000), text(cart, TOTAL));
        // The same total must also match what the backend holds for this user, not just the
        // screen's own arithmetic.
        assertEquals(price(total(user)), text(cart, TOTAL));

        // quantity 3 from the row's quantity list (choices start at the minimum, 1)
        ShoppingCartListingAdapter.ItemCartItemHolder lipstick = row(cart, "Matte Lipstick");
        tap(lipstick.spinnerQuantity);
        // The popup is a private field of the holder, read by reflection because the spinner
        // exposes no list to click.
        ListPopupWindow popup = field(lipstick, "listPopup");
        // Position 2 of a list that starts at 1 is quantity 3, so the total becomes 1,780,000 +
        // 630,000 = 2,410,000.
        popup.getListView().performItemClick(null, 2, 2);
        assertTrue(AppDriver.idleUntil(() -> text(cart, TOTAL).equals(price(2 * 890000 + 3 * 210000))));
        assertEquals(price(total(user)), text(cart, TOTAL));

        // delete asks first; "delete" removes the line here and in the stand-in
        tap(row(cart, "Pearl Drop Necklace").deleteButton);
        // The tap opens a dialog, and the test confirms it through its positive button.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One row must remain, the lipstick at 3 × 210,000 = 630,000. Both parts are checked in
        // one condition so the wait ends only when the list and the total agree.
        assertTrue(AppDriver.idleUntil(() -> rows(cart).size() == 1 && text(cart, TOTAL).equals(price(630000))));
        assertNull(row(cart, "Pearl Drop Necklace"));
        // Confirms the delete reached the backend, with an exact match through a delta of 0.
        assertEquals(630000, total(user), 0);

        // coupon: empty sends nothing, a wrong code shows the server's error, a good one lowers the total
        apply(cart, "");
        // The condition is never true, so this call only lets time pass for the limit given, long
        // enough for any request an empty code might wrongly send.
        AppDriver.idleUntil(() -> false, 500);
        assertFalse(shown(cart, COUPON_ERROR));
        apply(cart, "NOPE");
        assertTrue(AppDriver.idleUntil(() -> shown(cart, COUPON_ERROR)));
        // The exact text comes from the server's response, shown as it is.
        assertEquals("Mã giảm giá không hợp lệ", text(cart, COUPON_ERROR));
        // A refused code leaves the total at 630,000.
        assertEquals(price(630000), text(cart, TOTAL));
        apply(cart, "SALE10");
        // 630,000 − 63,000 = 567,000, a tenth off the remaining line.
        assertTrue(AppDriver.idleUntil(() -> text(cart, TOTAL).equals(price(630000 - 63000))));
        assertFalse(shown(cart, COUPON_ERROR));
    }

    /**
     * Types a code into the coupon box and taps apply.
     */
    static void apply(MainTabCartFragment cart, String code) {
        EditText input = cart.getView().findViewById(R.id.fragment_main_tab_cart_group_apply_discount_code_input);
        // Skips setText when the box already holds the code, so applying the same code again only
        // repeats the tap.
        if (!code.contentEquals(input.getText())) input.setText(code);
        tap(cart.getView().findViewById(R.id.fragment_main_tab_cart_group_apply_discount_code_btn_apply));
    }

    static double total(long user) {
        // Reads the user's cart from the backend as JSON. A missing totalPrice makes get return
        // null and the call below throw.
        JsonObject c = AppDriver.backend().cart(user);
        return c.get("totalPrice").getAsDouble();
    }

    /** A field of the app's own object, as its screen holds it; usable inside a wait's condition. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        // getDeclaredField looks only at the runtime class of owner, so a field declared on a
        // superclass is not found.
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // The cast is unchecked. A wrong T only fails later, as a ClassCastException where the
            // caller assigns the result.
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection failures turn into an AssertionError, so a renamed field fails the test
            // instead of being skipped.
            throw new AssertionError(e);
        }
    }
}
