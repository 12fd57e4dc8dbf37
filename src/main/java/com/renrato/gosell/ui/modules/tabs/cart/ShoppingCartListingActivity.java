/*
 * Hosts the cart fragment and updates it when the user returns to this screen. initView creates
 * MainTabCartFragment with the buy-now item and variation ids from the launch intent. onResume and
 * onActivityResult then act on that fragment: they reload the cart through its presenter, refresh
 * it, or show its empty layout. This screen also finishes when a static flag set by
 * ShoppingCartCheckoutActivity reports a completed order.
 */
package com.renrato.gosell.ui.modules.tabs.cart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.ShoppingCartCheckoutActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_confirmation.PageConfirmationFragment;
import com.renrato.gosell.utils.AppUtils;

public class ShoppingCartListingActivity extends BaseActivity {
    public static final String BUY_NOW_ITEM_ID = "BUY_NOW_ITEM_ID";
    public static final String BUY_NOW_VARIATION_MODEL_ID = "BUY_NOW_VARIATION_MODEL_ID";
    public static final String NEED_TO_REFRESH = "NEED_TO_REFRESH";

    private MainTabCartFragment cartFragment;
    private boolean loginFromGuestShoppingCart = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shopping_cart_listing;
    }

    @Override
    protected void initView() {
        // The launching intent must carry an extras bundle; a missing item or variation id arrives
        // as -1.
        cartFragment = MainTabCartFragment.newInstance(getIntent().getExtras().getLong(BUY_NOW_ITEM_ID, -1), getIntent().getExtras().getLong(BUY_NOW_VARIATION_MODEL_ID, -1));
        getSupportFragmentManager().beginTransaction().replace(R.id.shopping_cart_container, cartFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Empties the shared static confirmation data each time this screen comes back into view.
        PageConfirmationFragment.mData.clear();
        if (ShoppingCartCheckoutActivity.isCloseShoppingCartListingBecauseOrderCompleted) {
            // The flag is reset before finish so that the next cart screen opened is not closed as
            // well.
            ShoppingCartCheckoutActivity.isCloseShoppingCartListingBecauseOrderCompleted = false;
            finish();
        }
        // Set through setLoginFromGuestShoppingCart; it reloads the cart once after a guest logs
        // in and then clears itself.
        if (loginFromGuestShoppingCart){
            loginFromGuestShoppingCart = false;
            cartFragment.getPresenter().loadMyShoppingCart(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {

            case 1034:
                if (data != null) {
                    if (AppUtils.getGoSellUserCache().isLogged()) {
                        cartFragment.getPresenter().loadMyShoppingCart(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId());
                    } else {
                        cartFragment.emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        // Checked for every request code with an OK result, so any returning screen that puts
        // NEED_TO_REFRESH in its result makes the cart refresh.
        if (data != null && data.hasExtra(NEED_TO_REFRESH)) {
            cartFragment.onRefresh();
        }
    }


    public boolean isLoginFromGuestShoppingCart() {
        return loginFromGuestShoppingCart;
    }

    public void setLoginFromGuestShoppingCart(boolean loginFromGuestShoppingCart) {
        this.loginFromGuestShoppingCart = loginFromGuestShoppingCart;
    }
}
