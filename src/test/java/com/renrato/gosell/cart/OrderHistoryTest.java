/*
 * Places two cash-on-delivery orders through the real cart and checkout helpers, then moves the
 * older one on the backend to IN_DELIVERY/REQUESTED. Next it opens the Me tab's order history and
 * checks which status tab lists each order. Opening the newer order's detail, it checks the
 * detail's item, delivery and payment rows against the backend order. It then cancels that order,
 * first declining and then confirming, and sees it move to the cancelled tab. The helpers shown
 * and status read the same data from the screen side and the backend side, so each step can
 * compare the two.
 */
package com.renrato.gosell.cart;

import static com.renrato.gosell.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.dialog.ConfirmationDialog;
import com.renrato.gosell.ui.general.viewholder.order_history.CancelButtonOrderHistoryViewHolder;
import com.renrato.gosell.ui.modules.tabs.cart.MainTabCartFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.ShoppingCartCheckoutActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.order_complete.OrderCompletedActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BaseOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.DescOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.PaymentOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.ProdOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.me.main_tab_me.MainTabMeFragment;
import com.renrato.gosell.ui.modules.tabs.me.order_history.OrderHistoryListActivity;
import com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail.OrderHistoryDetailActivity;
import com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_list.adapter.OrderHistoryPagedListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J09: the Me tab's order history, its status tabs, an order's detail and cancelling it. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    /**
     * Buys one unit of the item and runs checkout to the completed screen. Each order empties the
     * cart, so the second call sees only its own row.
     */
    static void placeCodOrder(MainActivity main, long item, String name) {
        CartFlow.addToCart(main, item, null, 1);
        MainTabCartFragment cart = CartFlow.openCartTab(main, 1);
        // Waits for the named row so checkout does not start on a cart that is still loading.
        assertTrue(AppDriver.idleUntil(() -> CartFlow.row(cart, name) != null));
        ShoppingCartCheckoutActivity checkout = CheckoutTest.checkout(cart);
        CheckoutTest.fillAddress(checkout, "0909111222", R.id.fragment_page_shopping_cart_payment_method_chkbox_cod);
        CheckoutTest.toConfirmation(checkout);
        CheckoutTest.next(checkout);
        assertNotNull(AppDriver.nextStartedActivity(OrderCompletedActivity.class));
    }

    /** The order ids a status tab of the list shows, in order. */
    static List<String> shown(OrderHistoryListActivity list, int tab) {
        // Treats the fragment manager's fragment list index as the tab index, so this depends on
        // the tabs being added in order.
        Fragment page = list.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView rc = page.getView().findViewById(R.id.fragment_order_history_rlv_products_ordered);
        List<String> ids = new ArrayList<>();
        OrderHistoryPagedListAdapter adapter = (OrderHistoryPagedListAdapter) rc.getAdapter();
        // Before the first page of data loads the list is null, and the helper returns an empty
        // list instead of failing.
        if (adapter.getCurrentList() != null) for (ProdOrderHistoryModel m : adapter.getCurrentList()) ids.add(m.getId());
        return ids;
    }

    static String status(long user, long orderId) {
        // Searches the user's orders on the backend by id and returns null when none matches.
        for (JsonObject o : AppDriver.backend().orders(user)) if (o.get("id").getAsLong() == orderId) return o.get("status").getAsString();
        return null;
    }

    @Test
    public void orderHistoryListsFiltersShowsAndCancels() throws Exception {
        MainActivity main = AppDriver.startApp(null);
        long user = CartFlow.userId();
        placeCodOrder(main, 1002, "Pearl Drop Necklace");
        placeCodOrder(main, 1004, "Crystal Stud Earrings");
        List<JsonObject> orders = AppDriver.backend().orders(user);
        assertEquals(2, orders.size());
        // The backend lists orders in the order they were placed, so index 0 is the first one
        // placed.
        String older = orders.get(0).get("id").getAsString(), newer = orders.get(1).get("id").getAsString();
        // IN_DELIVERY with REQUESTED maps to the waiting tab, index 1 here, while the newer order
        // stays ORDERED/NEW on tab 0.
        AppDriver.backend().setOrderStatus(Long.parseLong(older), "IN_DELIVERY", "REQUESTED");

        tap(main.findViewById(R.id.bottom_navigation_tab_me));
        tap(CartFlow.find(main, MainTabMeFragment.class).getView().findViewById(R.id.fragment_main_tab_me_rl_order_history));
        Intent open = AppDriver.nextStartedActivity(OrderHistoryListActivity.class);
        assertNotNull(open);
        OrderHistoryListActivity list = AppDriver.open(OrderHistoryListActivity.class, open);
        // Both tabs must hold one order each before their contents are compared.
        assertTrue(AppDriver.idleUntil(() -> shown(list, 0).size() == 1 && shown(list, 1).size() == 1));
        assertEquals(List.of(newer), shown(list, 0));
        assertEquals(List.of(older), shown(list, 1));

        // the row opens the detail with the id inside the OrderInfo bundle
        RecyclerView rc = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.fragment_order_history_rlv_products_ordered);
        assertTrue(AppDriver.idleUntil(() -> rc.findViewHolderForAdapterPosition(0) != null));
        tap(rc.findViewHolderForAdapterPosition(0).itemView);
        Intent detailIntent = AppDriver.nextStartedActivity(OrderHistoryDetailActivity.class);
        // The order id is not a direct extra. It sits in a Bundle stored under OrderInfo.
        assertEquals(newer, ((Bundle) detailIntent.getParcelableExtra("OrderInfo")).getString("OrderId"));
        // The detail is built from the captured intent and set up directly, and the controller is
        // kept to pause and stop it at the end.
        org.robolectric.android.controller.ActivityController<OrderHistoryDetailActivity> screen = org.robolectric.Robolectric.buildActivity(OrderHistoryDetailActivity.class, detailIntent).setup();
        OrderHistoryDetailActivity detail = screen.get();
        RecyclerView rows = detail.findViewById(R.id.rv_order_detail);
        // More than three rows means the product, delivery and payment rows have had a chance to
        // load.
        assertTrue(AppDriver.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 3));
        // Reads the adapter's private item list by reflection to check the models behind the rows.
        List<BaseOrderHistoryModel> items = CartTest.field(CartTest.field(detail, "mAdapter"), "mItems");
        // Index 1 is the newer order, the one shown in the detail.
        JsonObject placed = AppDriver.backend().orders(user).get(1);
        // The loop ORs each row kind into its flag, so each check passes if any row of that kind
        // matches.
        boolean product = false, delivery = false, payment = false;
        for (BaseOrderHistoryModel m : items) {
            if (m instanceof ProdOrderHistoryModel) product |= "Crystal Stud Earrings".equals(((ProdOrderHistoryModel) m).getName());
            if (m instanceof DescOrderHistoryModel) delivery |= "NEW".equals(((DescOrderHistoryModel) m).getDeliveryStatus()) && ((DescOrderHistoryModel) m).getDeliverName() != null;
            if (m instanceof PaymentOrderHistoryModel) payment |= "COD".equals(((PaymentOrderHistoryModel) m).getMethod())
                    && ((PaymentOrderHistoryModel) m).getTotalPrice() == placed.get("totalPrice").getAsDouble();
        }
        assertTrue("item, delivery and payment rows", product && delivery && payment);

        // cancel, at the end of the detail, asks first: "No" leaves the order, "Yes" cancels it
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        View[] cancel = {null};
        // Only bound holders are found, so the scan is retried until the cancel row appears.
        assertTrue("cancel button row", AppDriver.idleUntil(() -> {
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++)
                if (rows.findViewHolderForAdapterPosition(i) instanceof CancelButtonOrderHistoryViewHolder) cancel[0] = rows.findViewHolderForAdapterPosition(i).itemView;
            return cancel[0] != null;
        }));
        tap(cancel[0]);
        ConfirmationDialog[] ask = {null};
        assertTrue("asked", AppDriver.idleUntil(() -> (ask[0] = CartFlow.find(detail, ConfirmationDialog.class)) != null));
        // The dialog's listener is read and called directly, answering without tapping the
        // dialog's buttons.
        ConfirmationDialog.ConfirmationDialogListener answer = CartTest.field(ask[0], "mListener");
        answer.onNegativeClick();
        // Gives any cancel request time to land, so the ORDERED check below would catch a wrong
        // cancel.
        AppDriver.idleUntil(() -> false, 1000);
        assertEquals("ORDERED", status(user, Long.parseLong(newer)));
        // Keeps the first dialog so the next wait accepts only a new one, not the one already
        // answered.
        ConfirmationDialog first = ask[0];
        tap(cancel[0]);
        assertTrue("asked again", AppDriver.idleUntil(() -> (ask[0] = CartFlow.find(detail, ConfirmationDialog.class)) != null && ask[0] != first));
        answer = CartTest.field(ask[0], "mListener");
        answer.onPositiveClick();
        assertTrue(AppDriver.idleUntil(() -> "CANCELLED".equals(status(user, Long.parseLong(newer)))));
        detail.onBackPressed();
        // Leaving the detail lets the list screen take over again and refresh its tabs.
        screen.pause().stop();
        // The cancelled order must appear on tab 4 and leave tab 0 empty.
        assertTrue(AppDriver.idleUntil(() -> shown(list, 4).contains(newer) && shown(list, 0).isEmpty()));
    }
}
