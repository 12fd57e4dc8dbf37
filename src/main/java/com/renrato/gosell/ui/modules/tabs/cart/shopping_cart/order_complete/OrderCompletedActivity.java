/*
 * Shows the order-completed screen: a list of checkout rows taken from the static mData list, a
 * back arrow and a continue-shopping button. Both controls call onBackPressed. initView builds the
 * presenter, wires the handlers and binds the list. If the static purchaseResult is set, it logs
 * one purchase event from it, then clears it. That static state outlives any single instance, so
 * the screen shows and logs whatever was stored before it started.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.order_complete;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.fb_retargeting.FacebookRetargeting;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.adapter.CheckoutListingAdapter;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutListItemData;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.ShoppingCartListingItemDecorator;

import java.util.ArrayList;

public class OrderCompletedActivity extends BaseActivity implements OrderCompletedView {
    /**
     * Static and shared across instances; the adapter displays this same list object, so its
     * contents at start-up decide what rows appear.
     */
    public final static ArrayList<CheckoutListItemData> mData = new ArrayList<>();
    @BindView(R.id.activity_shopping_cart_order_completed_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_shopping_cart_order_completed_rc_list)
    RecyclerView rcList;
    @BindView(R.id.activity_shopping_cart_order_completed_btn_continue_shopping)
    FontTextView btnContinueShopping;
    private LinearLayoutManager mLinearLayoutManager;
    private CheckoutListingAdapter adapter;
    private ShoppingCartListingItemDecorator itemDecorator;
    private OrderCompletedPresenterImp presenter;
    /**
     * Static hand-off of the finished purchase. It is nulled after logging, so a later initView
     * without a newly stored result logs nothing.
     */
    public static UpdateDeliveryInfoResponseModel purchaseResult = null;
    /**
     * Builds an instance with the plain constructor rather than through an Intent.
     */
    public static OrderCompletedActivity newInstance () {
        return new OrderCompletedActivity();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shopping_cart_order_completed;
    }

    @Override
    protected void initView() {
        // Turns off nested scrolling so the list scrolls with the surrounding layout.
        rcList.setNestedScrollingEnabled(false);
        // The presenter is attached before the purchase block runs because the JSON conversion
        // below is called on it.
        presenter = new OrderCompletedPresenterImp(new OrderCompletedInteractorImp());
        presenter.attachView(this);
        setupEventHandler();
        fillData();
        if (purchaseResult != null) {
            String strIdOrder = "";
            // Only the items of the first order become the JSON product list; see
            // convertPurchaseItemsToJson.
            String strlistproduct = presenter.convertPurchaseItemsToJson(purchaseResult.getOrders());

            // The id argument is the empty prefix joined with the purchase id, so it is just the
            // id as text. The currency code is a fixed literal and is not read from the result.
            FacebookRetargeting.getInstance().logPurchasedEvent(this,
                    strIdOrder + purchaseResult.getId().toString(),
                    "product",
                    strlistproduct ,
                    purchaseResult.getTotalQuantity().intValue(),
                    "VND",
                    purchaseResult.getTotalPrice()
                    );
            // Cleared right after logging so a second initView cannot report the same purchase
            // twice.
            purchaseResult = null;
        }
    }

    private void fillData() {

        // The adapter gets the shared static list directly, not a copy.
        adapter = new CheckoutListingAdapter(this, rcList, mData);
        mLinearLayoutManager = new LinearLayoutManager(this);
        rcList.setLayoutManager(mLinearLayoutManager);
        rcList.setAdapter(adapter);

    }

    private void setupEventHandler() {
        toolbar.setNavigationIcon(R.mipmap.ic_action_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Continue shopping does the same as the toolbar back arrow.
        btnContinueShopping.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void showLoading(boolean show) {
        if (show) showLoadingDialog();
        else hideLoadingDialog();
    }

    @Override
    protected void applyShopThemeMobileConfigs() {
        // The base call runs first so colorPrimaryConfig is set before it is applied here.
        super.applyShopThemeMobileConfigs();
        toolbar.setBackgroundColor(colorPrimaryConfig);
        // SRC_ATOP tints the button background while keeping that drawable's transparent areas.
        btnContinueShopping.getBackground().setColorFilter(colorPrimaryConfig, PorterDuff.Mode.SRC_ATOP);
    }
}
