/*
 * Binds the activity's toolbar, list and continue-shopping button to its fields, in the pattern
 * ButterKnife uses, and clears them again on unbind.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.order_complete;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class OrderCompletedActivity_ViewBinding implements Unbinder {
  private OrderCompletedActivity target;

  @UiThread
  public OrderCompletedActivity_ViewBinding(OrderCompletedActivity target) {
    // Uses the window's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCompletedActivity_ViewBinding(OrderCompletedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing or has the wrong type, so a layout
    // change surfaces here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_order_completed_toolbar, "field 'toolbar'", Toolbar.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_order_completed_rc_list, "field 'rcList'", RecyclerView.class);
    target.btnContinueShopping = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_order_completed_btn_continue_shopping, "field 'btnContinueShopping'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCompletedActivity target = this.target;
    // A second unbind throws, because the target reference is dropped on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rcList = null;
    target.btnContinueShopping = null;
  }
}
