/*
 * Binds fifteen views of the cart fragment's layout into fields of MainTabCartFragment, and nulls
 * all of them on unbind. The views are the action bar, the pull-to-refresh container, the item
 * list, the checkout bar with its total, the empty and offline states, and the discount-code group
 * with its input, clear, apply and error views. Unbind must run once when the fragment's view goes
 * away, so the fields stop holding views of a destroyed layout.
 */
package com.renrato.gosell.ui.modules.tabs.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontEditText;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.HomeActionBar;
import com.renrato.gosell.ui.widget.NoInternetConnectionView;

public class MainTabCartFragment_ViewBinding implements Unbinder {
  private MainTabCartFragment target;

  /**
   * The caller passes the view to search, which must be the inflated fragment layout, since ids
   * are looked up only inside that tree.
   */
  @UiThread
  public MainTabCartFragment_ViewBinding(MainTabCartFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view has another class,
    // and names the field in the message. A layout change that drops or retypes one of these views
    // therefore breaks binding at once.
    target.mActionBarHome = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_cart_action_bar, "field 'mActionBarHome'", HomeActionBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_cart_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_cart_rc_list, "field 'rcList'", RecyclerView.class);
    // The checkout container is cast to LinearLayout, so the layout's element type and the field's
    // declared type must stay compatible or the cast fails.
    target.rlLayoutCheckout = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_cart_layout_checkout, "field 'rlLayoutCheckout'", LinearLayout.class);
    target.btnCheckout = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_cart_btn_checkout, "field 'btnCheckout'", FontTextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_cart_tv_total, "field 'tvTotal'", FontTextView.class);
    target.noInternetConnectionView = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_cart_no_internet_connection_view, "field 'noInternetConnectionView'", NoInternetConnectionView.class);
    target.groupCheckoutPrice = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_cart_group_checkout_price, "field 'groupCheckoutPrice'", RelativeLayout.class);
    // ShoppingCartListingActivity also shows emptyLayout directly when a login returns without a
    // logged-in user.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_cart_empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    target.layoutDiscountCodeGroup = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_cart_group_apply_discount_code, "field 'layoutDiscountCodeGroup'", RelativeLayout.class);
    target.txtApplyDiscountError = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_cart_group_apply_discount_code_label_error, "field 'txtApplyDiscountError'", FontTextView.class);
    target.groupDiscountFreeShip = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_cart_group_apply_discount_code_freeship, "field 'groupDiscountFreeShip'", LinearLayout.class);
    target.etDiscountCode = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_cart_group_apply_discount_code_input, "field 'etDiscountCode'", FontEditText.class);
    target.btnClearDiscountCode = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_cart_group_apply_discount_code_btn_clear_code, "field 'btnClearDiscountCode'", ImageView.class);
    target.btnApplyDiscountCode = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_cart_group_apply_discount_code_btn_apply, "field 'btnApplyDiscountCode'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabCartFragment target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail fast with an
    // exception instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBarHome = null;
    target.swipeRefreshLayout = null;
    target.rcList = null;
    target.rlLayoutCheckout = null;
    target.btnCheckout = null;
    target.tvTotal = null;
    target.noInternetConnectionView = null;
    target.groupCheckoutPrice = null;
    target.emptyLayout = null;
    target.layoutDiscountCodeGroup = null;
    target.txtApplyDiscountError = null;
    target.groupDiscountFreeShip = null;
    target.etDiscountCode = null;
    target.btnClearDiscountCode = null;
    target.btnApplyDiscountCode = null;
  }
}
