/*
 * Checks cart and checkout rules one piece at a time rather than through a whole purchase. REST
 * error bodies go through ShoppingCartRestErrorExtractor and become either typed item errors or
 * one message. Phone numbers go through ValidationUtils. Order and delivery status pairs go
 * through ProductOrderHistoryViewHolder into tab labels. The last test starts the app, turns on
 * wholesale pricing for the current user and reads the cart total.
 */
package com.renrato.gosell.cart;

import static com.renrato.gosell.cart.CartFlow.price;
import static com.renrato.gosell.cart.CartFlow.shown;
import static com.renrato.gosell.cart.CartFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.viewholder.order_history.ProductOrderHistoryViewHolder;
import com.renrato.gosell.ui.modules.tabs.cart.MainTabCartFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error.CheckoutError;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error.CheckoutErrorItemDeleted;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error.CheckoutErrorItemOutOfStock;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error.CheckoutErrorItemQuantityInvalid;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error.ShoppingCartRestErrorExtractor;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.ProdOrderHistoryModel;
import com.renrato.gosell.utils.ValidationUtils;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the cart, checkout and order history rest on. */
@RunWith(RobolectricTestRunner.class)
public class CartRulesTest {
    @BeforeClass
    public static void standInBackend() {
        // Runs once before any test in the class, so the backend object exists before the first
        // test touches the app.
        AppDriver.backend();
    }

    /**
     * Wraps a body in a RestError with HTTP code 400 and the body as its message, so each case
     * differs only in the text the extractor parses.
     */
    static ShoppingCartRestErrorExtractor extract(String body) {
        RestError e = new RestError();
        e.setCode(400);
        e.setMessage(body);
        return new ShoppingCartRestErrorExtractor(e);
    }

    @Test
    public void restErrorsBecomeItemErrorsOrAMessage() {
        // Four item errors are sent, but the fourth has params and no message, and the count below
        // expects only the three with a known message to become errors.
        List<CheckoutError> errors = extract("{\"message\":\"error.order.checkout\",\"params\":{\"itemErrors\":["
                + "{\"message\":\"error.shopCartItem.quantity.invalid\",\"params\":{\"itemId\":1004,\"modelId\":0,\"quantity\":120,\"minQuantity\":1,\"maxQuantity\":99}},"
                + "{\"message\":\"error.item.deleted\",\"params\":{\"itemId\":1002,\"deleted\":true}},"
                + "{\"message\":\"error.item.outOfStock\",\"params\":{\"itemId\":1005,\"remainingQuantity\":0,\"quantity\":2}},"
                + "{\"params\":{\"itemId\":1}}]}}").getCheckoutErrors();
        // The order of the list follows the order of itemErrors in the body, which is why the
        // casts below use fixed indexes.
        assertEquals(3, errors.size());
        CheckoutErrorItemQuantityInvalid q = (CheckoutErrorItemQuantityInvalid) errors.get(0);
        assertEquals(1004, q.getItemId());
        assertEquals(120, q.getQuantity());
        assertEquals(99, q.getMaxQuantity());
        assertTrue(errors.get(1) instanceof CheckoutErrorItemDeleted);
        // The deleted-item error carries no modelId in its params and still reports -1, while the
        // quantity error above sent modelId 0.
        assertEquals(-1, errors.get(1).getModelId());
        assertTrue(errors.get(2) instanceof CheckoutErrorItemOutOfStock);

        // a single item error outside a checkout, a validation error, a plain server message, text that is no JSON
        assertEquals(1, extract("{\"message\":\"error.item.notFound\",\"params\":{\"itemId\":7}}").getCheckoutErrors().size());
        ShoppingCartRestErrorExtractor validation = extract("{\"message\":\"error.validation\"}");
        assertTrue(validation.getCheckoutErrors().isEmpty());
        // With no item errors, the RestError keeps the whole JSON body as its message, not just
        // the value of its message field.
        assertEquals("{\"message\":\"error.validation\"}", validation.getRestError().getMessage());
        // A message that is not an error key comes back as its bare text, without the JSON around
        // it.
        assertEquals("The discount code is not valid", extract("{\"message\":\"The discount code is not valid\"}").getRestError().getMessage());
        Context c = RuntimeEnvironment.getApplication();
        // A body that does not parse as JSON falls back to the app's generic error string, read
        // from resources so the check does not depend on the locale.
        assertEquals(c.getString(R.string.error_toast_something_went_wrong), extract("Bad gateway").getRestError().getMessage());
    }

    @Test
    public void phoneNeedsEightToFifteenPhoneCharacters() {
        assertFalse(ValidationUtils.isValidPhone("12345"));
        assertFalse(ValidationUtils.isValidPhone(""));
        assertFalse(ValidationUtils.isValidPhone("1234567890123456"));
        assertFalse(ValidationUtils.isValidPhone("0909abc111"));
        assertTrue(ValidationUtils.isValidPhone("09091112"));
        assertTrue(ValidationUtils.isValidPhone(" 0909111222 "));
    }

    @Test
    public void orderStatusesMapToTheListTabs() {
        Context c = RuntimeEnvironment.getApplication();
        // Inflated with no parent so the holder can bind the row without any list around it.
        View row = LayoutInflater.from(c).inflate(R.layout.item_order_history_prod, null);
        ProductOrderHistoryViewHolder holder = new ProductOrderHistoryViewHolder(c, row, null);
        // Each case is order status, delivery status, expected tab label. IN_DELIVERY goes to the
        // waiting or the shipping tab depending on the delivery status alone, and CANCELLED and
        // REJECTED share one label.
        String[][] cases = {{"ORDERED", "NEW", c.getString(R.string.filter_to_be_confirmed)},
                {"IN_DELIVERY", "REQUESTED", c.getString(R.string.filter_waiting)},
                {"IN_DELIVERY", "PICKED_UP", c.getString(R.string.filter_shipping)},
                {"DELIVERED", "DELIVERED", c.getString(R.string.filter_shipped)},
                {"CANCELLED", "NEW", c.getString(R.string.filter_cancelled)},
                {"REJECTED", "NEW", c.getString(R.string.filter_cancelled)}};
        for (String[] k : cases) {
            // Only the two status arguments change between cases. The same holder and row are
            // rebound each time, so every case overwrites the last.
            holder.fillData(new ProdOrderHistoryModel(1, "1", "1004", "Crystal Stud Earrings", null, "320,000", "1", "VND", null, "0", k[0], k[1], 1));
            // The failure message names the status pair, so a wrong label shows which case broke.
            assertEquals(k[0] + "/" + k[1], k[2], ((TextView) row.findViewById(R.id.item_order_history_prod_tv_status)).getText().toString());
        }
    }

    @Test
    public void wholesaleReplacesTheCouponAndLowersTheTotal() {
        MainActivity main = AppDriver.startApp(null);
        // Wholesale is set for the user before the item is added, so the cart opens already priced
        // at the tier.
        AppDriver.backend().setWholesale(CartFlow.userId(), true);
        CartFlow.addToCart(main, 1011, null, 6);
        MainTabCartFragment cart = CartFlow.openCartTab(main, 1);
        // 6 x 150,000 less the 15,000-a-unit tier reached at 6
        assertTrue(AppDriver.idleUntil(() -> text(cart, R.id.fragment_main_tab_cart_tv_total).equals(price(6 * 135000))));
        assertFalse("coupon box hidden with its group", shown(cart, R.id.fragment_main_tab_cart_group_apply_discount_code_input));
    }
}
