/*
 * Walks the checkout screen from the cart tab's button. Page 0 takes the address and payment
 * choice, page 1 the delivery method and page 2 confirms. The shared helpers checkout,
 * fillAddress, toConfirmation and next must run in that order, and OrderHistoryTest reuses them.
 * The tests cover a cash-on-delivery order checked against the backend's orders and cart, an
 * online payment whose return link leads to the failed screen, an expired session whose dialog
 * survives recreation, a refused guest checkout and the purchase event sent to Facebook. Backend
 * failures set by a test are cleared in finally blocks, so later tests start without them.
 */
package com.renrato.gosell.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.renrato.gosell.AppDriver.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.fb_retargeting.FacebookRetargetingTest;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.select_city.SelectCityDialogFragment;
import com.renrato.gosell.ui.modules.profile.account.login.AskForLoginOrCreateNewAccountDialogFragment;
import com.renrato.gosell.ui.modules.tabs.cart.MainTabCartFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.CheckoutSessionExpiredDialogFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.OnlinePaymentFailedActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.ShoppingCartCheckoutActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_delivery_method.PageDeliveryMethodFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_payment_method.PagePaymentMethodFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.order_complete.OrderCompletedActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.vnpay.WebViewVnPayActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.BeecowEditTextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J08: checkout pages in the code's order, COD to the completed screen, unpaid online payment to the failed one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutTest {
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    /** From the cart tab's checkout button to the checkout screen the app opens. */
    static ShoppingCartCheckoutActivity checkout(MainTabCartFragment cart) {
        // Returns only the activity, for tests that never need to recreate it.
        return launchCheckout(cart).get();
    }

    /**
     * Returns the controller rather than the activity, so a test can recreate the screen and read
     * the new instance through get().
     */
    static ActivityController<ShoppingCartCheckoutActivity> launchCheckout(MainTabCartFragment cart) {
        View button = cart.getView().findViewById(R.id.fragment_main_tab_cart_btn_checkout);
        // The button stays disabled until the cart has loaded, and a tap before that would start
        // nothing.
        assertTrue("checkout enabled once the cart is loaded", AppDriver.idleUntil(button::isEnabled));
        tap(button);
        // Captures the intent the app started and launches that exact intent, so the checkout gets
        // the extras the cart put in it.
        Intent next = AppDriver.nextStartedActivity(ShoppingCartCheckoutActivity.class);
        assertNotNull("checkout opened", next);
        return AppDriver.launch(ShoppingCartCheckoutActivity.class, next);
    }

    /**
     * One button both moves to the next page and, on the last page, confirms the order.
     */
    static void next(ShoppingCartCheckoutActivity checkout) {
        tap(checkout.findViewById(R.id.activity_shopping_cart_checkout_btn_next_or_confirm));
    }

    /**
     * The pager index tells which page validation left the screen on: 0 address and payment, 1
     * delivery, 2 confirmation.
     */
    static int page(ShoppingCartCheckoutActivity checkout) {
        return ((ViewPager) checkout.findViewById(R.id.activity_shopping_cart_checkout_step_pager)).getCurrentItem();
    }

    static BeecowEditTextView field(View page, int id) {
        return page.findViewById(id);
    }

    static boolean errorShown(BeecowEditTextView f) throws Exception {
        // The error label is a private field of the widget, read by reflection.
        TextView error = CartTest.field(f, "mTvError");
        // Counts as shown only when the label is visible and has text.
        return error.isShown() && error.getText().length() > 0;
    }

    /** Taps a select list (its hint, or its title once a value is chosen) and picks the first entry of the dialog it opens. */
    static void pickFirst(PagePaymentMethodFragment page, int id) {
        View list = page.getView().findViewById(id), hint = list.findViewById(R.id.widget_editext_select_hint),
                title = list.findViewById(R.id.widget_editext_select_group_title);
        // The hint shows while nothing is chosen and the title once a value is chosen, so the wait
        // accepts either before tapping.
        assertTrue(AppDriver.idleUntil(() -> hint.isShown() || title.isShown()));
        tap(hint.isShown() ? hint : title);
        // A one-element array lets the wait's lambda hand the found dialog out to the code after
        // it.
        SelectCityDialogFragment[] dialog = new SelectCityDialogFragment[1];
        assertTrue(AppDriver.idleUntil(() -> {
            dialog[0] = CartFlow.find(page.getChildFragmentManager(), SelectCityDialogFragment.class);
            // The dialog fragment may be added before its view exists, so both must be present
            // before its list is read.
            if (dialog[0] == null || dialog[0].getView() == null) return false;
            RecyclerView rc = dialog[0].getView().findViewById(R.id.dialog_select_city_rlv_cities);
            // Waits for row 0 to be bound, because findViewHolderForAdapterPosition returns null
            // until then.
            return rc.findViewHolderForAdapterPosition(0) != null;
        }));
        RecyclerView rc = dialog[0].getView().findViewById(R.id.dialog_select_city_rlv_cities);
        tap(rc.findViewHolderForAdapterPosition(0).itemView);
        // Picking closes the dialog, and waiting for it to be gone keeps the next pickFirst from
        // finding this one.
        assertTrue("picked", AppDriver.idleUntil(() -> CartFlow.find(page.getChildFragmentManager(), SelectCityDialogFragment.class) == null));
    }

    /** Fills page 1 (name, phone, address, district, ward) with the payment option given. */
    static void fillAddress(ShoppingCartCheckoutActivity checkout, String phone, int payment) {
        PagePaymentMethodFragment page = CartFlow.find(checkout, PagePaymentMethodFragment.class);
        View v = page.getView();
        field(v, R.id.fragment_page_shopping_cart_payment_method_input_name).getEditText().setText("Lan Nguyen");
        field(v, R.id.fragment_page_shopping_cart_payment_method_input_phone).getEditText().setText(phone);
        field(v, R.id.fragment_page_shopping_cart_payment_method_address).getEditText().setText("12 Le Loi");
        View district = v.findViewById(R.id.fragment_page_shopping_cart_payment_method_district),
                ward = v.findViewById(R.id.fragment_page_shopping_cart_payment_method_ward);
        // A saved address loads its district and ward first; with none, the ward is gone until a district is picked.
        assertTrue(AppDriver.idleUntil(() -> ward.getVisibility() == View.GONE
                || district.findViewById(R.id.widget_editext_select_group_title).isShown() && ward.findViewById(R.id.widget_editext_select_group_title).isShown()));
        // The district is picked before the ward because the ward's choices depend on it.
        pickFirst(page, R.id.fragment_page_shopping_cart_payment_method_district);
        // The district's wards load, and the ward shows its hint for a new choice.
        assertTrue(AppDriver.idleUntil(() -> ward.findViewById(R.id.widget_editext_select_hint).isShown()));
        pickFirst(page, R.id.fragment_page_shopping_cart_payment_method_ward);
        // The payment option is tapped last, after the address fields are filled.
        tap(v.findViewById(payment));
    }

    static void toConfirmation(ShoppingCartCheckoutActivity checkout) {
        next(checkout);
        // Each page switch is waited for, because validation and loading run before the pager
        // moves.
        assertTrue("delivery page", AppDriver.idleUntil(() -> page(checkout) == 1));
        // The second next is held back until the delivery page has a valid shipping plan, or it
        // would not reach page 2.
        assertTrue("shipping plans", AppDriver.idleUntil(() -> CartFlow.find(checkout, PageDeliveryMethodFragment.class).isHasValidShippingPlan()));
        next(checkout);
        assertTrue("confirmation page", AppDriver.idleUntil(() -> page(checkout) == 2));
    }

    @Test
    public void codCheckoutEndsOnOrderCompletedWithTheOrderPlaced() throws Exception {
        MainActivity main = CartFlow.startWithTwoProducts();
        long user = CartFlow.userId();
        ShoppingCartCheckoutActivity checkout = checkout(CartFlow.openCartTab(main, 2));
        View p1 = CartFlow.find(checkout, PagePaymentMethodFragment.class).getView();

        // bank transfer, then cash on delivery: the last choice tapped is the one sent
        fillAddress(checkout, "12345", R.id.fragment_page_shopping_cart_payment_method_chkbox_bank_transfer);
        tap(checkout.findViewById(R.id.fragment_page_shopping_cart_payment_method_chkbox_cod));
        next(checkout);
        // A 5-digit phone fails the 8 to 15 character rule, so the pager stays on 0.
        assertEquals("a 5-digit phone keeps page 1", 0, page(checkout));
        assertTrue(errorShown(field(p1, R.id.fragment_page_shopping_cart_payment_method_input_phone)));

        // With the phone fixed and the address cleared, this step checks that the address is
        // validated on its own.
        field(p1, R.id.fragment_page_shopping_cart_payment_method_input_phone).getEditText().setText("0909111222");
        field(p1, R.id.fragment_page_shopping_cart_payment_method_address).getEditText().setText("");
        next(checkout);
        assertEquals("an empty address keeps page 1", 0, page(checkout));
        assertTrue(errorShown(field(p1, R.id.fragment_page_shopping_cart_payment_method_address)));

        field(p1, R.id.fragment_page_shopping_cart_payment_method_address).getEditText().setText("12 Le Loi");
        toConfirmation(checkout);
        // The third next, on the confirmation page, places the order.
        next(checkout);
        assertNotNull("order completed", AppDriver.nextStartedActivity(OrderCompletedActivity.class));

        List<JsonObject> orders = AppDriver.backend().orders(user);
        assertEquals(1, orders.size());
        // The order carries COD, the option tapped last, rather than bank transfer.
        assertEquals("COD", orders.get(0).get("paymentMethod").getAsString());
        assertEquals(2, orders.get(0).getAsJsonArray("orderItems").size());
        // Placing the order empties the user's cart on the backend.
        assertEquals(0, AppDriver.backend().cart(user).get("itemCount").getAsInt());
    }

    @Test
    public void unpaidOnlinePaymentEndsOnTheFailedScreen() throws Exception {
        MainActivity main = CartFlow.startWithTwoProducts();
        ShoppingCartCheckoutActivity checkout = checkout(CartFlow.openCartTab(main, 2));
        // The ATM option leads to the online payment page rather than straight to the completed
        // screen.
        fillAddress(checkout, "0909111222", R.id.fragment_page_shopping_cart_payment_method_chkbox_atm);
        toConfirmation(checkout);
        next(checkout);
        Intent pay = AppDriver.nextStartedActivity(WebViewVnPayActivity.class);
        assertNotNull("payment page opened", pay);
        // The payment activity is opened from the exact intent the checkout started, so WebviewUrl
        // is there to read.
        WebViewVnPayActivity web = AppDriver.open(WebViewVnPayActivity.class, pay);

        // the payment page's return link, followed through the app's own WebViewClient
        WebView view = web.findViewById(R.id.activity_payment_webview_main);
        String page;
        // Fetches the payment page's HTML from the URL in the intent, outside the WebView, to find
        // its return link.
        try (InputStream in = new URL(pay.getStringExtra("WebviewUrl")).openStream()) { page = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        // Takes the first href in single quotes as the return link.
        Matcher link = Pattern.compile("href='([^']+)'").matcher(page);
        assertTrue(link.find());
        // Hands the link to the WebViewClient the app installed, as if the page had navigated, and
        // expects that to finish the activity.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1));
        assertTrue(web.isFinishing());

        // a paid return whose finish the server refuses for a reason the page does not name keeps the checkout and says so
        ShadowToast.reset();
        // Makes the backend answer 400 on the confirm-online path. The finally block clears it
        // even when the wait fails, so the next steps and tests run normally.
        AppDriver.backend().fail("/orderservices2/api/bc-orders/confirm-online/", 400);
        try {
            // Feeds the checkout a successful return by hand, with the VNPay success extra set to
            // true.
            shadowOf(checkout).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("is_VNPay_Success", true));
            assertTrue(AppDriver.idleUntil(() -> checkout.getString(R.string.error_toast_something_went_wrong).equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            AppDriver.backend().fail(null, 0);
        }
        // On that refusal the checkout stays open.
        assertFalse(checkout.isFinishing());

        // Now the payment activity's own result, set when it followed the return link, goes back
        // to the checkout.
        shadowOf(checkout).receiveResult(pay, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertNotNull("payment failed", AppDriver.nextStartedActivity(OnlinePaymentFailedActivity.class));
        // That result was RESULT_OK, like the successful one above. So the failed screen follows
        // from the returned intent's contents, not from its code.
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }

    @Test
    public void expiredCheckoutEndsThroughItsDialogAlsoAfterARecreation() {
        MainActivity main = CartFlow.startWithTwoProducts();
        ActivityController<ShoppingCartCheckoutActivity> opened = launchCheckout(CartFlow.openCartTab(main, 2));
        fillAddress(opened.get(), "0909111222", R.id.fragment_page_shopping_cart_payment_method_chkbox_cod);
        // Expires checkouts after page 1 is filled, so the next request is the one that meets the
        // expiry.
        AppDriver.backend().expireCheckouts();
        next(opened.get());
        PageDeliveryMethodFragment delivery = CartFlow.find(opened.get(), PageDeliveryMethodFragment.class);
        // The expiry dialog lives in the delivery page's child fragment manager, not the
        // activity's.
        assertTrue("session expired", AppDriver.idleUntil(() -> CartFlow.find(delivery.getChildFragmentManager(), CheckoutSessionExpiredDialogFragment.class) != null));

        // Recreation destroys the activity and builds a new one, so every lookup below starts from
        // the restored instance.
        opened.recreate();
        ShoppingCartCheckoutActivity restored = opened.get();
        CheckoutSessionExpiredDialogFragment[] dialog = new CheckoutSessionExpiredDialogFragment[1];
        // The fragment is restored before its Dialog is rebuilt, so the wait requires both before
        // the button is read.
        assertTrue("the dialog comes back", AppDriver.idleUntil(() -> (dialog[0] = CartFlow.find(
                CartFlow.find(restored, PageDeliveryMethodFragment.class).getChildFragmentManager(), CheckoutSessionExpiredDialogFragment.class)) != null
                && dialog[0].getDialog() != null));
        tap(dialog[0].getDialog().findViewById(R.id.fragment_checkout_session_expired_dialog_btn_go_shopping_cart));
        // The button finishes the checkout, which returns the user to the cart.
        assertTrue("back to the cart", restored.isFinishing());
    }

    @Test
    public void guestCheckoutRefusedShowsTheLoginPrompt() {
        MainActivity main = CartFlow.startWithTwoProducts();
        MainTabCartFragment cart = CartFlow.openCartTab(main, 2);
        // Guest checkout is turned off only after the cart tab has loaded, so the refusal comes
        // from the checkout tap itself.
        AppDriver.backend().setGuestCheckout(false);
        try {
            tap(cart.getView().findViewById(R.id.fragment_main_tab_cart_btn_checkout));
            assertTrue(AppDriver.idleUntil(() -> CartFlow.find(cart.getChildFragmentManager(), AskForLoginOrCreateNewAccountDialogFragment.class) != null));
            // The store info the app holds must also show guest checkout as not allowed.
            assertFalse(com.renrato.gosell.GoSellApplication.getInstance().getStoreInfo().isAllowCheckoutWithoutAccount());
        } finally {
            // Turns guest checkout back on so later tests can check out.
            AppDriver.backend().setGuestCheckout(true);
        }
    }

    @Test
    public void completedOrderHandsFacebookItsPurchase() throws Exception {
        AppDriver.startApp(null); // the first start asks for the pixel with store id 0
        MainActivity main = CartFlow.startWithTwoProducts();
        long user = CartFlow.userId();
        ShoppingCartCheckoutActivity checkout = checkout(CartFlow.openCartTab(main, 2));
        fillAddress(checkout, "0909111222", R.id.fragment_page_shopping_cart_payment_method_chkbox_cod);
        toConfirmation(checkout);
        next(checkout);
        // The completed activity is opened for real, because the purchase event fires from it.
        AppDriver.open(OrderCompletedActivity.class, AppDriver.nextStartedActivity(OrderCompletedActivity.class));

        JsonObject purchase = FacebookRetargetingTest.event("fb_mobile_purchase");
        JsonObject order = AppDriver.backend().orders(user).get(0);
        // The seeded cart holds 2 necklaces and 1 lipstick, so 3 units in all.
        assertEquals("3", purchase.get("fb_num_items").getAsString());
        assertEquals("VND", purchase.get("fb_currency").getAsString());
        assertEquals("product", purchase.get("fb_content_type").getAsString());
        // The event's value must match the order's totalPrice on the backend, within 0.1 for
        // double rounding.
        assertEquals(order.get("totalPrice").getAsDouble(), purchase.get("_valueToSum").getAsDouble(), 0.1);
    }
}
