/*
 * Binds OnlinePaymentFailedActivity's toolbar, list and two buttons to its fields, then nulls them
 * on unbind. The one-argument constructor searches the activity's whole window. The two-argument
 * one searches a given root view. unbind can succeed only once per binding object.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class OnlinePaymentFailedActivity_ViewBinding implements Unbinder {
  private OnlinePaymentFailedActivity target;

  @UiThread
  public OnlinePaymentFailedActivity_ViewBinding(OnlinePaymentFailedActivity target) {
    // The decor view is the root of the activity's window, so this needs the content view already
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlinePaymentFailedActivity_ViewBinding(OnlinePaymentFailedActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has the wrong type. The
    // quoted field name appears in that error.
    target.toolbar =
        Utils.findRequiredViewAsType(
            source,
            R.id.activity_shopping_cart_online_payment_failed_toolbar,
            "field 'toolbar'",
            Toolbar.class);
    target.rcList =
        Utils.findRequiredViewAsType(
            source,
            R.id.activity_shopping_cart_online_payment_failed_rc_list,
            "field 'rcList'",
            RecyclerView.class);
    target.btnBackToHome =
        Utils.findRequiredViewAsType(
            source,
            R.id.activity_shopping_cart_online_payment_failed_btn_back_to_home,
            "field 'btnBackToHome'",
            FontTextView.class);
    target.btnBuyAgain =
        Utils.findRequiredViewAsType(
            source,
            R.id.activity_shopping_cart_online_payment_failed_btn_buy_again,
            "field 'btnBuyAgain'",
            FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePaymentFailedActivity target = this.target;
    // target is cleared just below, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rcList = null;
    target.btnBackToHome = null;
    target.btnBuyAgain = null;
  }
}
