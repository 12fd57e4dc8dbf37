/*
 * Binds the views of the shipping-plan dialog layout to the fragment's annotated fields, and
 * clears those fields again on unbind.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.dialog_change_shipping_plan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class CheckoutChangeShippingPlanDialogFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment is kept until unbind; a null value marks that the bindings have already
   * been cleared.
   */
  private CheckoutChangeShippingPlanDialogFragment target;

  /**
   * Each lookup searches the inflated root for the id and casts to the given type. The quoted
   * field name is used in the error raised when a view is missing or has another type, so binding
   * fails at once instead of leaving a null field.
   */
  @UiThread
  public CheckoutChangeShippingPlanDialogFragment_ViewBinding(
      CheckoutChangeShippingPlanDialogFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_checkout_change_shipping_plan_edit_summary_toolbar, "field 'toolbar'", Toolbar.class);
    target.shippingPlanProviderSpinner = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_checkout_change_shipping_plan_spinner, "field 'shippingPlanProviderSpinner'", RelativeLayout.class);
    target.tvShippingPlanEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_checkout_change_shipping_plan_tv_shipping_plan_empty, "field 'tvShippingPlanEmpty'", FontTextView.class);
    target.tvProviderName = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_checkout_change_shipping_plan_tv_provider_name, "field 'tvProviderName'", FontTextView.class);
    target.rcServiceOption = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_checkout_change_shipping_plan_rv_service_option, "field 'rcServiceOption'", RecyclerView.class);
    target.llShopSelfDelivery = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_checkout_change_shipping_plan_ll_shop_self_delivery, "field 'llShopSelfDelivery'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutChangeShippingPlanDialogFragment target = this.target;
    // unbind works once only, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the fragment holds no view
    // references after its view is gone.
    this.target = null;

    target.toolbar = null;
    target.shippingPlanProviderSpinner = null;
    target.tvShippingPlanEmpty = null;
    target.tvProviderName = null;
    target.rcServiceOption = null;
    target.llShopSelfDelivery = null;
  }
}
