/*
 * Shows the screen after an online payment fails: a themed toolbar, a list of checkout items and
 * two buttons. initView creates an OrderCompletedPresenterImp with its interactor and attaches
 * this activity as its view, so the presenter can drive the loading dialog through showLoading. It
 * then wires the click handlers and builds the list from the static mData. The toolbar back icon,
 * buy-again and back-to-home all end in onBackPressed. Back-to-home first sets a static flag on
 * ShoppingCartCheckoutActivity. applyShopThemeMobileConfigs tints the toolbar and the buy-again
 * button with the shop's primary colour.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.adapter.CheckoutListingAdapter;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutListItemData;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.order_complete.OrderCompletedInteractorImp;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.order_complete.OrderCompletedPresenterImp;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.order_complete.OrderCompletedView;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.ShoppingCartListingItemDecorator;

import java.util.ArrayList;

public class OnlinePaymentFailedActivity extends BaseActivity implements OrderCompletedView {

    @BindView(R.id.activity_shopping_cart_online_payment_failed_toolbar) Toolbar toolbar;
    @BindView(R.id.activity_shopping_cart_online_payment_failed_rc_list) RecyclerView rcList;
    @BindView(R.id.activity_shopping_cart_online_payment_failed_btn_buy_again) FontTextView btnBuyAgain;
    @BindView(R.id.activity_shopping_cart_online_payment_failed_btn_back_to_home) FontTextView btnBackToHome;

    private LinearLayoutManager mLinearLayoutManager;
    private CheckoutListingAdapter adapter;
    private ShoppingCartListingItemDecorator itemDecorator;
    /**
     * Static and shared by every instance. This class never adds to it, so the list shows whatever
     * other code has put there, and the entries outlive the activity.
     */
    public static final ArrayList<CheckoutListItemData> mData = new ArrayList<>();

    private OrderCompletedPresenterImp presenter;

    public static OnlinePaymentFailedActivity newInstance() {
        return new OnlinePaymentFailedActivity();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shopping_cart_online_payment_failed;
    }

    @Override
    protected void initView() {
        // Turns off nested scrolling so the list does not dispatch nested scroll events to an
        // enclosing scrolling parent.
        rcList.setNestedScrollingEnabled(false);

        // The presenter is attached before handlers and data are set up, so it can call back into
        // showLoading from this point on.
        presenter = new OrderCompletedPresenterImp(new OrderCompletedInteractorImp());
        presenter.attachView(this);

        setupEventHandler();
        fillData();
    }

    private void fillData() {
        // The adapter receives the shared mData list itself, so the list shows the items held in
        // it at this point.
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

        btnBuyAgain.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // Buy again does not start a new checkout here; it only returns to the previous
                // screen.
                onBackPressed();
            }
        });

        btnBackToHome.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // The flag is set before leaving, so it is already true when the previous screen
                // regains control and reads it.
                ShoppingCartCheckoutActivity.isCloseShoppingCartListingBecauseOrderCompleted = true;

                onBackPressed();
            }
        });
    }

    @Override
    public void showLoading(boolean isLoading) {
        // true shows the BaseActivity loading dialog and false hides it.
        if (isLoading) {
            showLoadingDialog();
        }
        else {
            hideLoadingDialog();
        }
    }

    @Override
    protected void applyShopThemeMobileConfigs() {
        // The superclass runs first, and the colorPrimaryConfig field read below comes from
        // BaseActivity.
        super.applyShopThemeMobileConfigs();

        toolbar.setBackgroundColor(colorPrimaryConfig);

        // SRC_ATOP paints the colour only over the background's opaque pixels, so the button keeps
        // its shape while taking the primary colour.
        btnBuyAgain.getBackground()
                .setColorFilter(colorPrimaryConfig, PorterDuff.Mode.SRC_ATOP);
    }
}
